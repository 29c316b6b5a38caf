/*
 * An activity that closes itself in onCreate right after BaseActivity's setup, so it never shows
 * any content.
 */
package com.melvania.velrerex.base.ui.activity;

import android.os.Bundle;

public class CCMEmptyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
