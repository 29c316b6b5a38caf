/*
 * Opens the user info screen for a tapped friend in the study list, passing that friend's uid as
 * the touid extra.
 */
package com.melvania.velrerex.settings.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.settings.activity.CCMStudyActivity;

/**
 * 项目点击监听
 */
public final class StudyItemClickListener implements AdapterView.OnItemClickListener {

  public final CCMStudyActivity activity;

  public StudyItemClickListener(CCMStudyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, CCMUserInfoActivity.class);
    // The position is shifted down by one before indexing friends, so tapping position 3 opens
    // friends.get(2); the uid goes through Integer.valueOf.
    intent.putExtra("touid", Integer.valueOf(activity.friends.get(position - 1).getUid()));
    activity.startActivity(intent);
  }
}
