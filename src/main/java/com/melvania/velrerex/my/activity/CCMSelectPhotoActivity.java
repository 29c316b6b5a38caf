/*
 * Shows the activity_motion layout and nothing else, with no state, listeners or results of its
 * own beyond BaseActivity.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class CCMSelectPhotoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
    }

}
