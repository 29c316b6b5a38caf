/*
 * Fills the weekly fans strip of UserInfoFragment from a UserTopRankResponse. A result of 1 shows
 * the strip and one avatar per entry, up to the number of slots. Any other result hides the strip,
 * and a network failure only shows a toast.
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

public class WeekRankHandler extends LegacyJsonResponseHandler {
   public final UserInfoFragment fragment;

   public WeekRankHandler(UserInfoFragment userInfoFragment, Class responseClass) {
      super(responseClass);
      this.fragment = userInfoFragment;
   }

   @Override
   public void onFailure(Throwable throwable) {
      // The toast text is read from the fragment, so it is shown only while the fragment is
      // attached; getString on a detached fragment throws.
      if (this.fragment.isAdded()) {
         ToastUtil.showToast(this.fragment.getString(R.string.fail_to_net));
      }
   }

   @Override
   public void onSuccess(HttpBaseResponse response) {
      if (response.getResult() == 1) {
         // The three slots are cleared before refilling.
         this.fragment.fansLayout.setVisibility(View.VISIBLE);
         this.fragment.fansRankLayouts[0].setVisibility(View.GONE);
         this.fragment.fansRankLayouts[1].setVisibility(View.GONE);
         this.fragment.fansRankLayouts[2].setVisibility(View.GONE);
         UserTopRankResponse rankResponse = (UserTopRankResponse)response;
         if (rankResponse.getData() != null && rankResponse.getData().getWeekList() != null && rankResponse.getData().getWeekList().size() > 0) {
            List<UserInfo> weekList = rankResponse.getData().getWeekList();
            int size = weekList.size();

            // Only the first three entries have avatar slots
            for(int index = 0; index < size; ++index) {
               // An entry without an avatar URL leaves its slot hidden. With three slots, four
               // entries fill slots 0 to 2, and the break after index 2 ends the loop.
               if (weekList.get(index).getAppface() != null) {
                  this.fragment.fansRankLayouts[index].setVisibility(View.VISIBLE);
                  CommonParams.loadImage(ContextApplication.appContext, weekList.get(index).getAppface(), R.drawable.default_newblogfaceico, this.fragment.fansRankImages[index]);
               }

               if (index == this.fragment.fansRankLayouts.length - 1) {
                  break;
               }
            }
         }
      } else {
         // A result other than 1 hides the whole strip and leaves the slot states as they were.
         this.fragment.fansLayout.setVisibility(View.GONE);
      }

   }
}
