package com.melvania.velrerex.biz.fensaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.call.invite.HttpRecorder;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import com.melvania.velrerex.bean.http.FensaRiaListResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The moments list: first page, next page, and the recommended ones after the last page. */
@RunWith(RobolectricTestRunner.class)
public class CCMFensaRiaListActivityTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dynamic(String id, String name, int images) {
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < images; i++) {
            imgs.append(i == 0 ? "" : ",").append("{\"url\":\"http://127.0.0.1/").append(id).append(i)
                    .append(".jpg\",\"width\":100,\"height\":100}");
        }
        return "{\"dynamic_id\":\"" + id + "\",\"type\":\"pic\",\"uid\":\"3" + id + "\",\"uname\":\"" + name
                + "\",\"sex\":2,\"content\":\"hello " + name + "\",\"time\":\"1\",\"imgs\":[" + imgs + "]}";
    }

    private static String page(int isLast, String... dynamics) {
        return "{\"result\":1,\"msg\":\"\",\"data\":{\"islast\":" + isLast + ",\"list\":["
                + String.join(",", dynamics) + "]}}";
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void pagesAreShownWithoutRepeatsAndAfterTheLastTheRecommendedOnesAreAsked() {
        CCMFensaRiaListActivity list = Robolectric.buildActivity(CCMFensaRiaListActivity.class).setup().get();

        HttpRecorder.Request first = http.last("/feed/dynamic/flist");
        assertTrue(first.has("page", "1"));
        first.reply(page(0, dynamic("11", "Ann", 1), dynamic("12", "Bea", 3)), FensaRiaListResponse.class);
        idle();
        List<String> shown = new ArrayList<>();
        texts(list.recyclerView, shown);
        assertTrue(shown.toString(), shown.contains("Ann"));
        // The small test screen lays out the first row only; both moments are in the list.
        assertEquals(2, list.dataList.size());

        new app.fensaria.CommentListLoadListener(list).onLoadMore();
        HttpRecorder.Request second = http.last("/feed/dynamic/flist");
        assertTrue(second.has("page", "2"));
        second.reply(page(1, dynamic("12", "Bea", 3), dynamic("13", "Cat", 1)), FensaRiaListResponse.class);
        idle();
        assertEquals("Bea is not listed twice; the divider comes after Cat", 4, list.dataList.size());
        assertTrue(list.dataList.get(3) instanceof FensaRiaEmpty);

        HttpRecorder.Request recommended = http.last("/feed/dynamic/flist");
        assertTrue(recommended.has("type", "1"));
        assertTrue(recommended.has("page", "1"));
        assertFalse(recommended == second);
    }
}
