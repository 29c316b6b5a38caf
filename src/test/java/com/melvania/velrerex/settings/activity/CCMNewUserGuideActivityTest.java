package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melvania.velrerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-user guide opens with its help page and the customer-service button. */
@RunWith(RobolectricTestRunner.class)
public class CCMNewUserGuideActivityTest {

    @Test
    public void theGuideOpensWithTheCustomerServiceButton() {
        CCMNewUserGuideActivity guide = Robolectric.buildActivity(CCMNewUserGuideActivity.class).setup().get();
        assertEquals(guide.getString(R.string.my_guide), guide.titleView.getText().toString());
        assertEquals(View.VISIBLE, guide.customerButton.getVisibility());
    }
}
