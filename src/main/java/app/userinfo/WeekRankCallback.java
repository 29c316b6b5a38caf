/*
 * Fills the weekly fans ranking on a UserInfoPageFragment from a UserTopRankResponse. A result
 * other than 1 hides the fans area. A result of 1 shows the area, hides all three rank slots, then
 * reveals a slot and loads its avatar for each of the first three entries that has one. A network
 * failure shows a toast, but only while the fragment is still added.
 */
package app.userinfo;

import android.view.View;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

// 周榜
public class WeekRankCallback extends LegacyJsonResponseHandler {
    public final UserInfoPageFragment owner;

    public WeekRankCallback(UserInfoPageFragment fragment, Class userTopRankResponseClass) {
        super(userTopRankResponseClass);
        owner = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        // getString needs the fragment attached, so a failure arriving after it is removed is
        // ignored.
        if (!owner.isAdded()) {
            return;
        }
        ToastUtil.showToast(owner.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse returnResult) {
        if (returnResult.getResult() != 1) {
            owner.fansLayout.setVisibility(View.GONE);
        } else {
            owner.fansLayout.setVisibility(View.VISIBLE);

            // Every slot is reset first, so slots from an earlier response don't linger when the
            // new list is shorter.
            owner.fansRankLayouts[0].setVisibility(View.GONE);
            owner.fansRankLayouts[1].setVisibility(View.GONE);
            owner.fansRankLayouts[2].setVisibility(View.GONE);

            // The cast assumes the handler was built with the UserTopRankResponse class.
            UserTopRankResponse rankResponse = (UserTopRankResponse) returnResult;
            if (rankResponse.getData() != null && rankResponse.getData().getWeekList() != null && rankResponse.getData().getWeekList().size() > 0) {
                List<UserInfo> weekList = rankResponse.getData().getWeekList();
                // Entries with a null avatar leave their slot hidden, so visible slots can have
                // gaps. For example, avatars at entries 0 and 2 show the first and third slots
                // only.
                for (int i = 0, size = weekList.size(); i < size; i++) {
                    if (weekList.get(i).getAppface() != null) {
                        owner.fansRankLayouts[i].setVisibility(View.VISIBLE);
                        CommonParams.loadImage(ContextApplication.appContext, weekList.get(i).getAppface(), R.drawable.default_newblogfaceico, owner.fansRankImages[i]);
                    }

                    // The loop stops after index 2, so a list longer than three never indexes past
                    // the three slot arrays.
                    if (i == owner.fansRankLayouts.length - 1)
                        break;
                }
            }
        }

    }
}
