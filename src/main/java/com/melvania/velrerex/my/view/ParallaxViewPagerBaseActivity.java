/*
 * Abstract activity base joining BaseActivity with ItemCallback, adding no members.
 */
package com.melvania.velrerex.my.view;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.ui.misc.ItemCallback;

public abstract class ParallaxViewPagerBaseActivity extends
    BaseActivity implements ItemCallback {

}
