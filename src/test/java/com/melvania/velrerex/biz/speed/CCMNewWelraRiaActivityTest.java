package com.melvania.velrerex.biz.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.call.invite.HttpRecorder;
import app.state.SessionState;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.NewLikeResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Speed matching: the matched people come page by page into the vertical pager. */
@RunWith(RobolectricTestRunner.class)
public class CCMNewWelraRiaActivityTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

    private static String person(int uid, String name, int online, int live, int priceVideo) {
        return "{\"uid\":" + uid + ",\"nickname\":\"" + name + "\",\"online\":" + online + ",\"isLive\":" + live
                + ",\"fast_chat_video\":0,\"price_video\":" + priceVideo + ",\"intro\":\"hi\",\"verfy_video\":\"http://127.0.0.1/v" + uid + ".mp4\"}";
    }

    @Test
    public void matchesAreShownAndAnEmptyPageEndsTheAsking() {
        SessionState.getInstance().state = 1;
        CCMNewWelraRiaActivity speed = Robolectric.buildActivity(CCMNewWelraRiaActivity.class).setup().get();

        HttpRecorder.Request first = http.last("/v1-1/match/fast");
        assertTrue(first.has("page", "1"));
        first.reply("{\"result\":1,\"msg\":\"\",\"data\":{\"list\":[" + person(31, "Ann", 0, 0, 20) + ","
                + person(32, "Bea", 1, 1, 30) + "]}}", NewLikeResponse.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, speed.viewPager.getAdapter().getCount());
        View page = speed.viewPager.findViewById(0);
        assertEquals("Ann", ((TextView) page.findViewById(R.id.new_speed_chat_item_nickname)).getText().toString());
        assertEquals("离线", ((TextView) page.findViewById(R.id.new_speed_chat_item_online)).getText().toString());
        assertEquals("和她视频", ((TextView) page.findViewById(R.id.new_speed_chat_item_status_title)).getText().toString());
        assertEquals("(20元宝/分钟)", ((TextView) page.findViewById(R.id.new_speed_chat_item_status_content)).getText().toString());

        int asked = http.count("/v1-1/match/fast");
        http.last("/v1-1/match/fast").reply("{\"result\":1,\"msg\":\"\",\"data\":{\"list\":[]}}", NewLikeResponse.class);
        speed.loadMatches();
        assertEquals("after an empty page nothing more is asked", asked, http.count("/v1-1/match/fast"));
    }
}
