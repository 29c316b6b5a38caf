/*
 * Handles the group-send response by ignoring it: the constructor passes only the response class
 * to the base handler, and onSuccess does nothing.
 */
package app.message.stranger;

import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.msg.activity.CCMSendManyActivity;

import app.bridge.LegacyJsonResponseHandler;

public class GroupSendCallback extends LegacyJsonResponseHandler {
    public GroupSendCallback(CCMSendManyActivity sendManyActivity, Class cls) {
        super(cls);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
    }
}
