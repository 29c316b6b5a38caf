/*
 * Handles a ReplyCard event while its activity is the current one: it requests the card user's
 * profile from the server and passes the card's name, avatar and extra text to
 * UserInfoResponseHandler, which shows the chat dialog once the profile arrives.
 */
package app.dating.ui;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;

import app.res.ids.ActivityStack;
import app.chat.attachment.ReplyCard;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class UserInfoConsumer implements Consumer {
    public UserInfoConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void accept(Object o) {
        BaseActivity activity = this.activity;
        ReplyCard card = (ReplyCard) o;
        try {
            if (ActivityStack.getInstance().getCurrentActivity() == activity) {
                String extra = card.extra;
                String avatarUrl = card.avatarUrl;
                String userName = card.userName;
                String uid = card.uid;
                // The shared request parameters get the card's uid under the touid key before
                // posting.
                HashMap<String, String> params = CommonParams.getCommonParams();
                params.put("touid", uid);
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/user/space"), new RequestParams(params),
                        new UserInfoResponseHandler(activity, UserInfoResponse.class, uid, userName, avatarUrl, extra));
            }
        } catch (Exception e) {
            // Errors from building or sending the request are printed and not rethrown to the
            // caller.
            e.printStackTrace();
        }
    }


    public final BaseActivity activity;
}
