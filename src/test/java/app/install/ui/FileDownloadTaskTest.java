package app.install.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.melvania.velrerex.Screens;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ui.dialog.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    private static final byte[] APK = "PK\u0003\u0004 an update".getBytes(StandardCharsets.ISO_8859_1);

    /** The file host the download links point at, on this machine; the first file waits for firstSent. */
    private HttpServer host;
    private final CountDownLatch firstSent = new CountDownLatch(1);

    @Before
    public void startHost() throws Exception {
        host = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        host.createContext("/files/", exchange -> {
            try {
                firstSent.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(APK);
            }
        });
        host.start();
    }

    @After
    public void stopHost() {
        host.stop(0);
    }

    @Test
    public void aFinishedApkAsksForTheInstallPermissionAndADownloadAskedForMeanwhileFollows() throws Exception {
        ActivityController<CCMPhoneLoginActivity> screen = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup();
        CCMPhoneLoginActivity top = screen.get();
        String files = "http://127.0.0.1:" + host.getAddress().getPort() + "/files/";
        // Storage permission granted: the download starts; a second one asked for meanwhile waits.
        new FileDownloadTask(files + "update-2.apk").onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        new FileDownloadTask(files + "update-3.apk").onSuccess();
        firstSent.countDown();

        // Each finished APK asks for the install permission: the settings page opens.
        for (int i = 0; i < 2; i++) {
            Intent ask = Screens.await(() -> shadowOf(top).getNextStartedActivity());
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        }
        // The user allows it and comes back: the last file is offered for install.
        shadowOf(top.getPackageManager()).setCanRequestPackageInstalls(true);
        screen.pause().resume();
        MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("下载完成，是否立即安装？", ((TextView) offer.contentLayout.getChildAt(0)).getText().toString());
        File saved = new File(DownloadHelper.instance.apkPath);
        assertEquals("update-3.apk", saved.getName());
        assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));

        offer.positiveButton.performClick();
        Intent installer = shadowOf(top).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString(), installer.getData().toString().endsWith("/update-3.apk"));
    }

    @Test
    public void aLinkToAMissingFileFailsTheDownloadAndOffersNoInstall() throws Exception {
        host.createContext("/gone/", exchange -> {
            byte[] page = "<html>404 Not Found</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        CCMPhoneLoginActivity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        new FileDownloadTask("http://127.0.0.1:" + host.getAddress().getPort() + "/gone/update-4.apk").onSuccess();

        // The download ends one way or the other: a toast, or the install permission asked for.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null
                || shadowOf(top).peekNextStartedActivity() != null ? Boolean.TRUE : null);
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
