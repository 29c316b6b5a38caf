/*
 * Feeds JSON answers straight into LegacyJsonResponseHandler.onSuccess, with no network involved,
 * then runs the main looper and checks where each answer ended up. A result of -6 is taken by the
 * interceptor, which shows the charge dialog and closes the screen's loading. Other answers,
 * including one wrapped in ResponseInfo and one without result or code, reach the typed onSuccess.
 * The last test checks a handler made without a response class.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.GirlChargeDialog;

@RunWith(RobolectricTestRunner.class)
public class ResponseInterceptorsTest {

    /** A request's handler as the app writes them: keeps what reaches it. */
    private static final class Handler extends LegacyJsonResponseHandler {
        /**
         * answers keeps what the handler passes on; intercepted counts the answers the interceptor
         * takes instead.
         */
        final List<HttpBaseResponse> answers = new ArrayList<>();
        int intercepted;

        Handler() {
            super(HttpBaseResponse.class);
        }

        @Override
        public void onSuccess(HttpBaseResponse response) {
            answers.add(response);
        }

        @Override
        public void onIntercepted(org.json.JSONObject data) {
            intercepted++;
        }
    }

    @Test
    public void aNotEnoughBalanceAnswerShowsTheChargeDialogInsteadOfReachingTheRequest() throws Exception {
        // A real screen with its loading dialog open, so the test can see the interceptor close
        // it.
        CCMPhoneLoginActivity screen = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        screen.loading();
        Dialog loading = ShadowDialog.getLatestDialog();

        Handler handler = new Handler();
        handler.onSuccess(200, new Header[0], new JSONObject("{\"result\":-6,\"msg\":\"余额不足\"}"));
        // Results are read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();

        // The -6 answer never reaches onSuccess; it is counted once as intercepted.
        assertEquals(0, handler.answers.size());
        assertEquals(1, handler.intercepted);
        Dialog charge = ShadowDialog.getLatestDialog();
        assertTrue(charge instanceof GirlChargeDialog);
        assertTrue(charge.isShowing());
        assertEquals("余额不足", ((TextView) charge.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("去充值", ((TextView) charge.findViewById(R.id.btn_tocharge)).getText().toString());
        assertFalse("the screen's loading is closed", loading.isShowing());
    }

    @Test
    public void anOrdinaryAnswerReachesTheRequestAlsoWhenWrappedInResponseInfo() throws Exception {
        Handler handler = new Handler();
        handler.onSuccess(200, new Header[0], new JSONObject("{\"result\":1,\"msg\":\"ok\"}"));
        // ResponseInfo holds the answer as a JSON string. Its -2 result and message still reach
        // onSuccess, so the wrapper is unpacked and -2 is not intercepted.
        JSONObject wrapped = new JSONObject().put("ResponseInfo", "{\"result\":-2,\"msg\":\"稍后再试\"}");
        handler.onSuccess(200, new Header[0], wrapped);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, handler.intercepted);
        assertEquals(2, handler.answers.size());
        assertEquals(1, handler.answers.get(0).getResult());
        assertEquals(-2, handler.answers.get(1).getResult());
        assertEquals("稍后再试", handler.answers.get(1).getMsg());
        // No dialog was shown for either answer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAnswerWithNeitherResultNorCodeReachesTheRequest() throws Exception {
        Handler handler = new Handler();
        // With neither result nor code present, the answer is passed on as it is.
        handler.onSuccess(200, new Header[0], new JSONObject("{\"msg\":\"ok\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, handler.intercepted);
        assertEquals(1, handler.answers.size());
        assertEquals("ok", handler.answers.get(0).getMsg());
    }

    @Test
    public void anOrdinaryAnswerReachesAHandlerMadeWithoutAResponseClass() throws Exception {
        final List<HttpBaseResponse> answers = new ArrayList<>();
        final List<Throwable> failures = new ArrayList<>();
        // Made with the no-argument constructor and with onFailure recorded, so a parse failure
        // would show up as a failure and not as an answer.
        LegacyJsonResponseHandler handler = new LegacyJsonResponseHandler() {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                answers.add(response);
            }

            @Override
            public void onFailure(Throwable err) {
                failures.add(err);
            }
        };
        handler.onSuccess(200, new Header[0], new JSONObject("{\"result\":1,\"msg\":\"ok\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, failures.size());
        assertEquals(1, answers.size());
        // The fields are parsed into HttpBaseResponse even though no class was given.
        assertEquals(1, answers.get(0).getResult());
        assertEquals("ok", answers.get(0).getMsg());
    }
}
