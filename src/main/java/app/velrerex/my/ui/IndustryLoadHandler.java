/*
 * Loads the industry list for the choice screen, marks the user's current trade, and wires the
 * list view. The IndustryChoiceAdapter and the IndustryChoiceItemClickListener it installs share
 * the same list. A network failure shows fail_to_net, while a result other than 1 or missing data
 * leaves the view untouched and shows nothing.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.misc.IndustryChoiceAdapter;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.IndustryResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMIndustryChoiceActivity;

import java.util.List;

public class IndustryLoadHandler extends LegacyJsonResponseHandler {
    public final CCMIndustryChoiceActivity industryActivity;

    public IndustryLoadHandler(CCMIndustryChoiceActivity activity, Class cls) {
        super(cls);
        this.industryActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.industryActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            IndustryResponse industryResponse = (IndustryResponse) httpBaseResponse;
            if (industryResponse.getData() != null) {
                this.industryActivity.industries = industryResponse.getData();
                CCMIndustryChoiceActivity activity = this.industryActivity;
                List<IndustryResponse.Industry> industries = activity.industries;
                // Mark the currently chosen trade as selected
                for (int index = 0; index < industries.size(); index++) {
                    // Entries before the match are cleared and the loop stops at the match, so
                    // entries after it keep their parsed flag. With initialTradeId 3 and trades 1,
                    // 3, 5, trade 1 becomes false, trade 3 true, and trade 5 is not touched. With
                    // no match every entry is cleared.
                    if (activity.initialTradeId == industries.get(index).getTrade_id()) {
                        industries.get(index).setOnClick(true);
                        break;
                    }
                    industries.get(index).setOnClick(false);
                }
                IndustryChoiceAdapter adapter = activity.industryAdapter = new IndustryChoiceAdapter(activity, industries);
                activity.industryList.setAdapter(adapter);
                activity.industryList.setOnItemClickListener(new IndustryChoiceItemClickListener(activity, industries));
            }
        }
    }
}
