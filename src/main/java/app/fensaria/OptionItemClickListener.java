/*
 * Single-choice picker for the options activity: the tapped row's position becomes the activity's
 * value and the list redraws to show it.
 */
package app.fensaria;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaOptionsActivity;

public class OptionItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMFensaRiaOptionsActivity activity;

    public OptionItemClickListener(CCMFensaRiaOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already chosen does nothing, avoiding a redundant redraw.
        if (activity.value == position) {
            return;
        }
        activity.value = position;
        // The cast assumes the list view's adapter is the activity's OptionsAdapter.
        CCMFensaRiaOptionsActivity.OptionsAdapter adapter = (CCMFensaRiaOptionsActivity.OptionsAdapter) activity.listView.getAdapter();
        adapter.notifyDataSetChanged();
    }
}
