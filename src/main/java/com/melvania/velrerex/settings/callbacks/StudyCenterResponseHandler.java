/*
 * Renders the study center header from the server reply. After closing the progress dialog it
 * fills in the avatar, the half-month period label, the wealth and charm levels with their
 * progress bars, the nickname and the friend adapter's sweet level threshold. Wealth and charm
 * follow one pattern: a current-level line, then either a maxed-out state with full bars or the
 * gap to the next level with a percentage as progress. Nothing is updated unless result is 1 and
 * data is present.
 */
package com.melvania.velrerex.settings.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.StudyCenterResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMStudyActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.live.adapter.FriendListAdapter;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.Calendar;

/**
 * 研究院中心接口响应
 */
public class StudyCenterResponseHandler extends LegacyJsonResponseHandler {

  public final CCMStudyActivity activity;

  public StudyCenterResponseHandler(CCMStudyActivity activity, Class<?> objectClass) {
    super(objectClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    // Dismissed before the reply is checked, so the dialog closes on every path.
    activity.dismissProgerssDialog();
    if (data != null && data.getResult() == 1) {
      final StudyCenterResponse response = (StudyCenterResponse) data;
      StudyCenterResponse.StudyCenterData centerData = response.getData();
      if (centerData != null) {
        // The session avatar is loaded first, and the reply's own avatar may replace it further
        // down.
        CommonParams.loadImage(activity, SessionState.getInstance().appface,
            R.drawable.default_newblogfaceico, activity.photoImage);
        // 统计周期为半月：1-15日或16日至月末
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added for display; January is 0 and shows as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The default is the second half of the month: day 16 to the month's actual last day,
        // which is 28 to 31.
        int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int startDay = 16;
        // Days 1 to 15 switch to the first half. For example, on 3 April the label reads 4.1-4.15,
        // and on 20 April it reads 4.16-4.30.
        if (day >= 1 && day <= 15) {
          endDay = 15;
          startDay = 1;
        } else if (day < 16 || day > endDay) {
          endDay = 0;
          startDay = 0;
        }
        activity.timeView.setText(month + "." + startDay + "-" + month + "." + endDay);
        // The header shows the higher of the current and last period's wealth level; current 3 and
        // last 5 shows Lv.5.
        StringBuildHelper.setTextConcat("Lv.",
            Math.max(centerData.getCurrWealthLevel(), centerData.getLastWealthLevel()),
            activity.energyView);
        activity.energyLevelView.setText(StringBuildHelper.newBuilderWithString("本期消耗已达Lv.")
            .append(centerData.getCurrWealthLevel()).toString());
        // At or above the max level, both progress and secondary progress are set to 100 and the
        // remaining amount is hidden.
        if (centerData.getCurrWealthLevel() >= centerData.getMaxWealthLevel()) {
          activity.energyLevelView.setText(StringBuildHelper.newBuilderWithString("本期消耗已达Lv.")
              .append(centerData.getCurrWealthLevel()).toString());
          activity.energyLeaveView.setText("已达最高级");
          activity.energyLeaveNumView.setVisibility(View.GONE);
          activity.energyProgressBar.setProgress(100);
          activity.energyProgressBar.setSecondaryProgress(100);
        } else {
          // Below the max, the label names the next level (current 4 reads Lv.5), and the amount
          // still needed is shown beside it.
          activity.energyLeaveView.setText(StringBuildHelper.newBuilderWithString("距Lv.")
              .append(centerData.getCurrWealthLevel() + 1).append("差").toString());
          activity.energyLeaveNumView.setText(StringBuildHelper.newBuilderWithString("")
              .append(centerData.getNextWealthNeedExp()).toString());
          activity.energyLeaveNumView.setVisibility(View.VISIBLE);
          // The wealth percentage is cast to int, dropping its fraction, and secondary progress is
          // cleared.
          activity.energyProgressBar.setProgress((int) centerData.getWealthPercent());
          activity.energyProgressBar.setSecondaryProgress(0);
        }
        Math.max(centerData.getCurrCharmLevel(), centerData.getLastCharmLevel());
        // Unlike the wealth header, the charm header shows only the current level.
        activity.charmView.setText(StringBuildHelper.newBuilderWithString("Lv.")
            .append(centerData.getCurrCharmLevel()).toString());
        activity.charmLevelView.setText(StringBuildHelper.newBuilderWithString("本期收益已达Lv.")
            .append(centerData.getCurrCharmLevel()).toString());
        if (centerData.getCurrCharmLevel() >= centerData.getMaxCharmLevel()) {
          activity.charmLeaveView.setText("已达最高级");
          activity.charmLeaveNumView.setVisibility(View.GONE);
          activity.charmProgressBar.setProgress(100);
          activity.charmProgressBar.setSecondaryProgress(100);
        } else {
          activity.charmLeaveView.setText(StringBuildHelper.newBuilderWithString("距Lv.")
              .append(centerData.getCurrCharmLevel() + 1).append("差").toString());
          activity.charmLeaveNumView.setText(StringBuildHelper.newBuilderWithString("")
              .append(centerData.getNextCharmNeedExp()).toString());
          activity.charmLeaveNumView.setVisibility(View.VISIBLE);
          activity.charmProgressBar.setProgress(centerData.getCharmPercent());
          activity.charmProgressBar.setSecondaryProgress(0);
        }
        FriendListAdapter adapter = activity.friendsAdapter;
        // The max sweet level is handed to the friend list adapter, which is then redrawn.
        adapter.sweetLevelThreshold = centerData.getMaxSweetLevel();
        adapter.notifyDataSetChanged();
        activity.nicknameView.setText(centerData.getNickname());
        // An empty avatar in the reply keeps the session avatar loaded earlier.
        if (!TextUtils.isEmpty(centerData.getAppface())) {
          CommonParams.loadImage(activity, centerData.getAppface(),
              R.drawable.default_newblogfaceico, activity.photoImage);
        }
      }
    }
  }

  @Override
  public void onFailure(Throwable e) {
    activity.dismissProgerssDialog();
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
  }
}
