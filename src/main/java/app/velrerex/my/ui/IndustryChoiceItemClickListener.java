/*
 * Makes a tapped industry the single selection in a list shared with the activity's
 * industryAdapter. Every item's onClick flag is set by comparing its trade_id with the tapped one,
 * the adapter is told to redraw, and the activity's tradeName and tradeId record the choice.
 */
package app.velrerex.my.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.http.my.IndustryResponse;
import com.melvania.velrerex.my.activity.CCMIndustryChoiceActivity;

import java.util.List;

/**
 * Highlights the tapped industry and records its name and id on the activity.
 */
public class IndustryChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMIndustryChoiceActivity industryActivity;
    public final List industries;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the list given at construction, which has to be the list the adapter
        // shows.
        int trade_id = ((IndustryResponse.Industry) this.industries.get(position)).getTrade_id();
        // Every item is visited, so the previous selection is cleared in the same pass; with ids
        // [4, 7, 9] and a tap on position 1, only the item with 7 ends up flagged.
        for (int index = 0; index < this.industries.size(); index++) {
            // Items are matched by trade_id, so duplicate ids would all be highlighted.
            if (((IndustryResponse.Industry) this.industries.get(index)).getTrade_id() == trade_id) {
                ((IndustryResponse.Industry) this.industries.get(index)).setOnClick(true);
            } else {
                ((IndustryResponse.Industry) this.industries.get(index)).setOnClick(false);
            }
        }
        this.industryActivity.industryAdapter.notifyDataSetChanged();
        this.industryActivity.tradeName = ((IndustryResponse.Industry) this.industries.get(position)).getName();
        // tradeId is the tapped item's trade_id.
        this.industryActivity.tradeId = trade_id;
    }

    public IndustryChoiceItemClickListener(CCMIndustryChoiceActivity activity, List list) {
        this.industryActivity = activity;
        this.industries = list;
    }
}
