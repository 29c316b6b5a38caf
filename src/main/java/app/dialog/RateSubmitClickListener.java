/*
 * Sends the JudgeDialog's rating when clicked. It starts from the common request params and adds
 * the target ids, a score derived from the selected option and the comma-joined selected tags. It
 * posts them to the rate endpoint with a RateSubmitCallback, which toasts and dismisses the dialog
 * when the result is 1 and otherwise toasts the server message. All map entries are put before
 * RequestParams is built from the map.
 */
package app.dialog;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.HashMap;

/**
 * Click listener that submits the rating entered in the JudgeDialog.
 */
public class RateSubmitClickListener implements View.OnClickListener {

    public final JudgeDialog dialog;

    public RateSubmitClickListener(JudgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JudgeDialog judgeDialog = dialog;

        int val = JudgeDialog.NONE;

        HashMap<String, String> requestParams = CommonParams.getCommonParams();

        StringBuilder sb = new StringBuilder();
        int tuid = judgeDialog.judgeType;
        // Through the helper chain, judgeType is stored under "tuid" and judgeValue under "rt_id"
        // in requestParams; the builder returned by the first call feeds the second.
        StringBuildHelper.putBuilderEntry(StringBuildHelper.putBuilderEntryAndReset(sb, tuid, "", requestParams, "tuid"), judgeDialog.judgeValue, "", requestParams, "rt_id");

        // The byte widens to the int -1 in the comparison below.
        byte sentinel = -1;

        // options 0, 1, 2 map to scores 5, 3, 1; no selection sends 0
        int selectedIndex = judgeDialog.selectedOption;
        int scoreVal;
        if (selectedIndex == sentinel) {
            scoreVal = 0;
        } else {
            // Worked example: index 1 gives 5 - 2 = 3, and index 2 gives 5 - 4 = 1.
            scoreVal = (5 - selectedIndex * 2);
        }
        requestParams.put("score", String.valueOf(scoreVal));

        StringBuilder rateBuilder = new StringBuilder();
        for (String item : judgeDialog.adapter.selectedItems) {
            rateBuilder.append(item);
            rateBuilder.append(",");
        }
        String rateStr = "";
        if (rateBuilder.toString().length() != 0) {
            // Drops the trailing comma. Tags "a" and "b" build "a,b," and become "a,b"; no
            // selected tags leave rate as the empty string.
            rateStr = rateBuilder.toString().substring(0, rateBuilder.toString().length() - 1);
        }
        requestParams.put("rate", rateStr);

        String url = ServerUrls.buildHttpsUrl("/social/im/rate");

        // Built only after score and rate are in the map, so the request carries them.
        RequestParams restParams = new RequestParams(requestParams);
        DeviceRestClient.postWithBuvid(url,
            restParams,
            new RateSubmitCallback(judgeDialog, HttpBaseResponse.class));
    }
}
