/*
 * Handles the chat settings fetch for CCMMsgChatSettingActivity. A network failure shows the
 * fail_to_net toast. A response with result 1 reveals the five switch rows, copies each of the
 * five server flags into the activity's matching boolean, and redraws each switch icon from it.
 * Any other result leaves the screen as it was.
 */
package app.chat.p2p;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImSettingsResponse;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.util.ToastUtil;

public class ChatSettingsCallback extends LegacyJsonResponseHandler {
    public ChatSettingsCallback(CCMMsgChatSettingActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {

            // A non-null disturbItem is taken to mean the views are bound; the other four rows are
            // not checked on their own.
            if (this.activity.disturbItem != null) {
                this.activity.disturbItem.setVisibility(View.VISIBLE);
                this.activity.blackDynamicItem.setVisibility(View.VISIBLE);
                this.activity.followItem.setVisibility(View.VISIBLE);
                this.activity.blackItem.setVisibility(View.VISIBLE);
                this.activity.upItem.setVisibility(View.VISIBLE);

                // The cast holds only when this handler was constructed with ImSettingsResponse as
                // its response class.
                ImSettingsResponse res = (ImSettingsResponse) response;
                if (res.getData() != null) {
                    // Each flag is on only when the server sends exactly 1; 0 or any other value
                    // gives false.
                    this.activity.disturbEnabled = res.getData().getIsnopush() == 1 ? true : false;
                    this.activity.blackDynamicEnabled = res.getData().getIsfeed() == 1 ? true : false;
                    this.activity.followEnabled = res.getData().getIsfollow() == 1 ? true : false;
                    this.activity.blackEnabled = res.getData().getIsblack() == 1 ? true : false;
                    this.activity.upEnabled = res.getData().getIsup() == 1 ? true : false;

                    //同步UI
                    this.activity.setItemSwitchIcon(this.activity.disturbItem, this.activity.disturbEnabled);
                    this.activity.setItemSwitchIcon(this.activity.blackDynamicItem, this.activity.blackDynamicEnabled);
                    this.activity.setItemSwitchIcon(this.activity.followItem, this.activity.followEnabled);
                    this.activity.setItemSwitchIcon(this.activity.blackItem, this.activity.blackEnabled);
                    this.activity.setItemSwitchIcon(this.activity.upItem, this.activity.upEnabled);
                }
            }
        }
    }

    /**
     * The activity whose rows and flags this callback writes.
     */
    public final CCMMsgChatSettingActivity activity;
}
