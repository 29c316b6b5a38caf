/*
 * Fills the chat settings header from the user-info reply. When the result is 1 and data is
 * present, it loads the avatar, stores the original and remark names on the activity and refreshes
 * the nickname. It also sets the sex and age label and the level badge, shows the location, and
 * formats an online status. Any other result or missing data leaves the screen unchanged; a
 * network failure shows the error toast.
 */
package app.chat.p2p;

import android.widget.TextView;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 聊天设置页获取用户信息的回调
 */
public class UserInfoCallback extends LegacyJsonResponseHandler {

    public final CCMMsgChatSettingActivity activity;

    public UserInfoCallback(CCMMsgChatSettingActivity activity, Class clas) {
        super(clas);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast below throws ClassCastException unless the reply object is a UserInfoResponse.
        if (response.getResult() == 1) {
            final UserInfoResponse userInfoResponse = (UserInfoResponse) response;
            if (userInfoResponse.getData() != null) {
                UserInfoResponse.ToUserInfo data = userInfoResponse.getData();
                {
                    CommonParams.loadImage(activity.getApplicationContext(), data.getAppface(), R.drawable.
                            default_newblogfaceico, activity.userPhoto);
                    activity.nickName = data.getOriginal_name();
                    activity.remarkName = data.getRemark_name();
                    activity.refreshNickname();
                    CommonParams.setSexAge(activity.ageText, data.getSex(), data.getAge(), activity);
                    TextView levelText = activity.levelText;
                    int sex = data.getSex();
                    int wealthLevel = data.getWealthLevel();
                    data.getCharmLevel();
                    // The level badge is built from sex and wealth level.
                    CommonParams.setLevel(levelText, sex, wealthLevel, activity);
                    activity.positionText.setText(data.getLocation());
                    // invisible 0 lets the last-seen time be shown; any other value shows 未知状态 in
                    // red.
                    if (data.getInvisible() == 0) {
                        String s = CommonParams.formatBeforeSecond(data.getBeforeSecond());
                        // Strings of 5 or more characters are shown in gray with their last two
                        // characters cut, so a 7-character string shows its first 5. Shorter
                        // strings show 在线 in green.
                        if (s.length() >= 5) {
                            activity.timeText
                                    .setText(s.substring(0, s.length() - 2));
                            activity.timeText.setTextColor(activity.
                                    getResources().getColor(R.color.gray_99));
                        } else {
                            activity.timeText.setTextColor(activity.getResources().
                                    getColor(R.color.color_04da64));
                            activity.timeText.setText("在线");
                        }
                    } else {
                        activity.timeText.setTextColor(activity.getResources().
                                getColor(R.color.red));
                        activity.timeText.setText("未知状态");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

}
