/*
 * Drives the invitation screen through five entries in one signed-in session: an empty field, an
 * unregistered phone, a registered inviter, the user's own phone, and a second registered phone.
 * Each send types a phone, clicks the button and waits for the toast text that entry should bring.
 * The asserts on api.me.inviterPhone show that only the accepted entry sets it, and that a later
 * refused entry leaves it as it was.
 */
package com.melvania.velrerex.settings.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The inviter's phone, entered on the invitation screen, is kept once for an existing account. */
@RunWith(RobolectricTestRunner.class)
public class CCMInvitationFridensAcitivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13900000371", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    private void send(CCMInvitationFridensAcitivity screen, String phone, String shown) throws Exception {
        // Clearing the toasts first means the wait can only be met by the toast this click brings,
        // not by the one left from the previous send.
        ShadowToast.reset();
        screen.phoneInput.setText(phone);
        screen.inviteButton.performClick();
        await(() -> shown.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void theInvitersPhoneIsKeptOnce() throws Exception {
        ApiStore.Account inviter = api.account("13900000372");
        CCMInvitationFridensAcitivity screen = Robolectric.buildActivity(CCMInvitationFridensAcitivity.class).setup().get();
        send(screen, "", "输入不能为空");
        send(screen, "13900000379", "邀请人不存在");
        assertNull(api.me.inviterPhone);
        send(screen, inviter.phone, "提交成功");
        assertEquals(inviter.phone, api.me.inviterPhone);
        send(screen, api.me.phone, "不能填写自己的手机号");
        send(screen, api.account("13900000373").phone, "已填写过邀请人");
        assertEquals(inviter.phone, api.me.inviterPhone);
    }
}
