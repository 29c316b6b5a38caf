package com.melvania.velrerex.biz.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.core.async.EventBus;
import com.melvania.velrerex.CCMStartActivity;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An app link opened from outside: its param is latched for the app and the app is started. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDispatcherActivityTest {

    @Test
    public void aLinkOfTheAppLatchesItsParamAndStartsTheAppALinkOfAnotherSchemeStartsNothing() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("Strawberry://scheme.app/?param=room%3D42"));
        SchemeDispatcherActivity dispatcher = Robolectric.buildActivity(SchemeDispatcherActivity.class, link).setup().get();

        Intent start = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(CCMStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("SchemeTag", start.getStringExtra("KEY_SCHEME"));
        assertTrue(dispatcher.isFinishing());

        List<String> params = new ArrayList<>();
        Disposable d = EventBus.observeSticky(2014, String.class).subscribe(params::add);
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        assertEquals("[room=42]", params.toString());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://scheme.app/?param=x"));
        SchemeDispatcherActivity ignored = Robolectric.buildActivity(SchemeDispatcherActivity.class, other).setup().get();
        assertNull(shadowOf(ignored).getNextStartedActivity());
        assertTrue(ignored.isFinishing());
    }
}
