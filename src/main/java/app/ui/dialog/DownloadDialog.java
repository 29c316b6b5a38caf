/*
 * Shows the progress of a DownloadManager download whose id is read from preferences, and polls it
 * once a second. A content observer on the app's downloads table starts the polling on its first
 * change. A single-thread scheduler then queries the download's bytes and status and posts them to
 * a handler on the thread that built the dialog, which updates the bar and the percent text.
 * Success or dismissal shuts the scheduler down and drops queued messages, and dismissal also
 * unregisters the observer.
 */
package app.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.async.ScreenMetrics;
import app.download.DownloadManagerHolder;
import app.util.text.StringBuildHelper;

public class DownloadDialog extends BaseDialog {

    public Handler handler;
    public Window window = null;
    public DisplayMetrics metrics = null;
    public Context context = null;
    public Button cancelButton;
    public Button backrunButton;
    public LinearLayout bottomLayout;
    public View bottomLine;
    public ProgressBar progressBar;

    public DownloadObserver observer;

    public TextView progressText;

    public ScheduledExecutorService executor;

    public boolean downloading;
    public long downloadId;
    public boolean hideBottom;

    public DownloadDialog(Context context, boolean hideBottom) {
        super(context, R.style.msDialogTheme);
        // Built before the observer, which is constructed with this handler. Only what == 1 is
        // handled: obj carries the status, arg1 the bytes so far and arg2 the total bytes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        // 获取下载信息，更新进度
                        int status = (int) msg.obj;
                        // On success the bar is forced to 100 and polling stops, whatever the byte
                        // counts say.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            progressBar.setProgress(100);
                            progressText.setText("正在下载:100%");
                            stopDownload();
                        } else {
                            // 获取下载信息，更新进度
                            int soFar = msg.arg1;
                            int total = msg.arg2;
                            // Skips the default -1 values and an unknown or zero total, which also
                            // avoids dividing by zero. Example: 512 of 2048 bytes gives 0.25 * 100
                            // = 25, and the int cast truncates fractions.
                            if (soFar >= 0 && total > 0) {
                                int progress = (int) ((float) soFar / total * 100);
                                progressBar.setProgress(progress);
                                StringBuildHelper.setTextFormatted("正在下载:", progress, "%", progressText);
                            }
                        }
                        break;
                    }
                }
            }
        };
        this.hideBottom = hideBottom;
        this.context = context;
        window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.dialog_update_download);
        metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ScreenMetrics.dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        cancelButton = findViewById(R.id.dialog_update_download_cancel_button);
        backrunButton = findViewById(R.id.dialog_update_download_backrun_button);
        bottomLayout = findViewById(R.id.dialog_update_download_bottom);
        bottomLine = findViewById(R.id.dialog_update_download_bottom_line);
        progressBar = findViewById(R.id.dialog_update_download_progress);
        progressText = findViewById(R.id.dialog_update_download_progress_text);
        // With the bottom bar hidden, the two buttons get no listeners.
        if (hideBottom) {
            bottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }else{
            cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
            backrunButton.setOnClickListener(new GreetCancelClickListener(this));
        }
        SharedPreferences sp = (context == null? MainApplication.instance:context).getSharedPreferences(
                "version_dp",
                Context.MODE_PRIVATE);
        // The id of the download to track is read from the version_dp preferences under
        // download_id, and is -1 when nothing is stored.
        downloadId = (Long) StringBuildHelper.getLongPref(-1L, sp, "download_id");
        // Creating the observer also creates the scheduler. Because descendants are included in
        // the registration, a change to any of the app's downloads triggers onChange, not only a
        // change to this id.
        observer = new DownloadObserver();
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true,
                observer);
    }


    /**
     * Shuts the scheduler down, which does not interrupt a poll already running, and clears the
     * downloading flag and every queued message and callback. The scheduler is never recreated, so
     * later changes set downloading but schedule nothing.
     */
    public final void stopDownload() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        downloading = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the scheduler thread. It packs the bytes so far, the total and the status into
     * message 1, because the views must be updated on the handler's thread.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // 轮询更新下载进度
            int[] bytesAndStatus = getBytesAndStatus();
            handler.sendMessage(handler.obtainMessage(1, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
        }
    };

    public class DownloadObserver extends ContentObserver {

        public DownloadObserver() {
            super(handler);
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // 每当下载的状态发生变化的时候，开始定时轮询下载进度
            if (!downloading) {
                // The flag lets only the first change start a fixed-rate poll, which runs at once
                // and then every second. Further changes while polling are ignored.
                downloading = true;
                if (executor != null && !executor.isShutdown()) {
                    executor.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
                }
            }
        }
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    private int[] getBytesAndStatus() {
        // The defaults cover a missing row: soFar -1 fails the handler's guard and status 0 is not
        // successful, so the views stay unchanged.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(
                downloadId);
        Cursor c = null;
        try {
            c = DownloadManagerHolder.getInstance(context).downloadManager.query(query);
            // Only the first row is read, because the filter matches a single id. The cursor is
            // closed in finally even if a column lookup throws.
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(
                        c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(
                        c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(
                        c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    @Override
    public void dismiss() {
        // Unregisters the observer and stops polling before the normal dismiss, so no later change
        // restarts polling on the closed dialog.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        stopDownload();
        super.dismiss();
    }
}
