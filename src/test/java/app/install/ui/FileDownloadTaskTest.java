package app.install.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.dialog.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    private static final byte[] APK = "PK\u0003\u0004 an update".getBytes(StandardCharsets.ISO_8859_1);

    /** The file host a download link points at, on this machine. */
    private HttpServer host;

    @Before
    public void startHost() throws Exception {
        host = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        host.createContext("/files/update-2.apk", exchange -> {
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
    public void aDownloadedApkIsOfferedForInstallAndOpensTheInstaller() throws Exception {
        CCMPhoneLoginActivity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/files/update-2.apk";
        // Storage permission granted: the download starts.
        new FileDownloadTask(url).onSuccess();

        long end = System.currentTimeMillis() + 20_000;
        while (!(ShadowDialog.getLatestDialog() instanceof MessageDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("下载完成，是否立即安装？", ((TextView) offer.contentLayout.getChildAt(0)).getText().toString());
        File saved = new File(DownloadHelper.instance.apkPath);
        assertEquals("update-2.apk", saved.getName());
        assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));

        offer.positiveButton.performClick();
        Intent installer = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString(), installer.getData().toString().endsWith("/update-2.apk"));
    }
}
