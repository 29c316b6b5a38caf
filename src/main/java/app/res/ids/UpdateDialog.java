/*
 * Shows an update prompt with a version label, release notes and an update button, and handles the
 * button according to updateType. For types 4 and 5, the button opens apkUrl through a view intent
 * started from the top activity. For any other type, it first requests the storage permissions,
 * then checks that the system download provider is enabled and, if url is set, hands the download
 * to ApkInstaller. It then shows a DownloadDialog that cannot be cancelled. The close icon is
 * shown only for types 2 and 4.
 */
package app.res.ids;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;
import app.download.ApkInstaller;
import app.download.DownloadManagerHolder;
import app.ui.dialog.DownloadDialog;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.util.text.StringBuildHelper;

import java.io.File;
import java.util.Objects;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * The address opened with ACTION_VIEW for types 4 and 5.
     */
    public String apkUrl;
    public Context context;
    public Window window;
    public LinearLayout buttonLayout;
    public TextView contentView;
    public String content;
    public TextView versionView;
    public String version;
    /**
     * The download address used by the other types. When it is null or empty, no download starts,
     * but the progress dialog still appears.
     */
    public String url;
    public ImageView closeView;

    @Override
    public void onClick(View v) {
        Uri marketUri;
        Intent intent;
        switch (v.getId()) {
            case R.id.update_dialog_btn:
                int t = this.updateType;
                // Example: types 1, 2 and 3 take the permission and download path, while 4 and 5
                // skip straight to opening apkUrl.
                if (t != 4 && t != 5) {
                    // Only onSuccess is overridden, so every download step below runs from that
                    // callback after the helper calls it.
                    PermissionHelper.requestPermissions(new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            UpdateDialog dialog = UpdateDialog.this;
                            Objects.requireNonNull(dialog);
                            // 系统下载服务处于禁用状态(2/3/4)时视为不可用
                            boolean downloadsEnabled;
                            try {
                                // An exception, for example because the downloads provider package
                                // is not installed, is caught and treated as disabled.
                                int enabledSetting = dialog.context.getPackageManager()
                                        .getApplicationEnabledSetting("com.android.providers.downloads");
                                downloadsEnabled = enabledSetting != 2 && enabledSetting != 3
                                        && enabledSetting != 4;
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadsEnabled = false;
                            }
                            if (!downloadsEnabled) {
                                app.util.ToastUtil.showToast("\u4e0b\u8f7d\u670d\u52a1\u4e0d\u53ef\u7528,\u8bf7\u5f00\u542f");
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                settingsIntent.setData(Uri.parse("package:com.android.providers.downloads"));
                                // The settings screen opens only if some activity resolves the
                                // intent, which avoids ActivityNotFoundException on devices
                                // without it.
                                if (dialog.context.getPackageManager()
                                        .queryIntentActivities(settingsIntent, 65536).size() > 0) {
                                    dialog.context.startActivity(settingsIntent);
                                }
                            } else if (!TextUtils.isEmpty(dialog.url)) {
                                Context appContext = dialog.context;
                                String downloadUrl = dialog.url;
                                String appName = appContext.getResources().getString(com.umeng.umzid.R.string.app_name);
                                int defaultInt = ApkInstaller.DEFAULT_INT;
                                // Removes an earlier APK at the fixed Download path, but only when
                                // external storage is mounted. Whether the delete succeeded is not
                                // checked.
                                if (Environment.getExternalStorageState().equals("mounted")) {
                                    File apkFile = new File(Environment.getExternalStorageDirectory()
                                            .getAbsolutePath() + "/Download/app_loveclub.apk");
                                    if (apkFile.exists()) {
                                        apkFile.delete();
                                    }
                                }

                                Long defaultId = -1L;
                                SharedPreferences preferences = appContext.getSharedPreferences("version_dp", Context.MODE_PRIVATE);
                                // The instanceof chain picks a reader by the default's type. Since
                                // -1L is a Long, it ends at getLongPref(-1L, preferences,
                                // "download_id"), and -1 stands for no earlier download.
                                long downloadId = (Long) ((Object) defaultId instanceof String ? preferences
                                        .getString("download_id",
                                                (String) (Object) defaultId)
                                        : ((Object) defaultId instanceof Integer ? StringBuildHelper
                                        .getIntPref((Integer) (Object) defaultId, preferences, "download_id")
                                        : ((Object) defaultId instanceof Boolean ? StringBuildHelper
                                        .getBooleanPref((Boolean) (Object) defaultId, preferences,
                                                "download_id")
                                        : ((Object) defaultId instanceof Float ? StringBuildHelper
                                        .getFloatPref((Float) (Object) defaultId, preferences,
                                                "download_id")
                                        : (defaultId instanceof Long ? StringBuildHelper
                                        .getLongPref(defaultId, preferences,
                                                "download_id") : null)))));
                                int status;
                                startDownload:
                                {
                                    DownloadManagerHolder downloader;
                                    // A stored id is looked up in DownloadManager to read its
                                    // status. With -1, the lookup is skipped and a download starts
                                    // straight away.
                                    if (downloadId != -1L) {
                                        queryStatus:
                                        {
                                            downloader = DownloadManagerHolder.getInstance(appContext);
                                            Objects.requireNonNull(downloader);
                                            DownloadManager.Query query = (new DownloadManager.Query())
                                                    .setFilterById(downloadId);
                                            Cursor cursor = downloader.downloadManager.query(query);
                                            // The cursor is closed in finally even after the
                                            // status is read. A null cursor or an empty result
                                            // leaves status at -1.
                                            if (cursor != null) {
                                                try {
                                                    if (cursor.moveToFirst()) {
                                                        int statusIndex = cursor.getColumnIndexOrThrow("status");
                                                        status = cursor.getInt(statusIndex);
                                                        break queryStatus;
                                                    }
                                                } finally {
                                                    cursor.close();
                                                }
                                            }

                                            status = -1;
                                        }

                                        // With status 8 and a file URI still registered, the old
                                        // entry is removed first. Status 16 and every other status
                                        // simply start again, so each path through this block
                                        // makes exactly one startDownload call.
                                        if (status == 8) {
                                            if (downloader.downloadManager.getUriForDownloadedFile(downloadId) != null) {
                                                downloader.downloadManager.remove(downloadId);
                                            }

                                            ApkInstaller.startDownload(appContext, downloadUrl, appName);
                                            break startDownload;
                                        }

                                        if (status == 16) {
                                            ApkInstaller.startDownload(appContext, downloadUrl, appName);
                                            break startDownload;
                                        }

                                        ApkInstaller
                                                .startDownload(appContext, downloadUrl, appName);
                                        break startDownload;
                                    }

                                    ApkInstaller.startDownload(appContext, downloadUrl, appName);
                                }
                            }

                            UpdateDialog owner = UpdateDialog.this;
                            // Shown whatever the enabled and URL checks found. Its flag is true
                            // only for type 3.
                            DownloadDialog download = new DownloadDialog(owner.context, owner.updateType == 3);
                            download.setCanceledOnTouchOutside(false);
                            // With both set to false, neither an outside tap nor the back key
                            // closes the progress dialog.
                            download.setCancelable(false);
                            download.show();
                            UpdateDialog current = UpdateDialog.this;
                            // Only type 2 closes the update prompt here. Other types leave it open
                            // behind the progress dialog.
                            if (current.updateType == 2) {
                                current.dismiss();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                }
                try {
                    // A null apkUrl or no activity to handle the intent throws. The exception is
                    // caught below, and the dialog stays open.
                    marketUri = Uri.parse(this.apkUrl);
                    intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent starts from the top activity of ActivityStack. If there is none,
                    // nothing opens, yet type 4 still dismisses.
                    Activity activity = ActivityStack.getInstance().top();
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                    // Type 4 closes after the launch, while type 5 keeps the prompt on screen.
                    if (this.updateType == 4) {
                        this.dismiss();
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.update_dialog_close:
                // Only dismisses the dialog. It starts no download and opens no link.
                this.dismiss();
                break;
        }
    }

    /**
     * Selects the button behaviour and the close icon's visibility, as traced in onClick and at
     * the end of the constructor. A value of 3 is also passed on as DownloadDialog's flag.
     */
    public int updateType;

    public UpdateDialog(Context context, String version, String content, int updateType, String url, String apkUrl) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.version = version;
        this.updateType = updateType;
        // content must be non-null, since replaceAll is called on it. Each | becomes a line break,
        // so "Fixes|Speed" shows on two lines.
        this.content = content.replaceAll("\\|", "\n");
        this.url = url;
        this.apkUrl = apkUrl;
        Window w = this.getWindow();
        this.window = w;
        w.setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams layoutParams = this.window.getAttributes();
        // The width comes from ScreenMetrics.downY cast to int, and the height wraps the content.
        layoutParams.width = (int) ScreenMetrics.downY;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.window.setAttributes(layoutParams);
        // This view carries the update_dialog_btn id that onClick switches on, and the close view
        // carries update_dialog_close.
        this.buttonLayout = this.findViewById(R.id.update_dialog_btn);
        this.versionView = this.findViewById(R.id.update_dialog_version);
        this.contentView = this.findViewById(R.id.update_dialog_content);
        this.closeView = this.findViewById(R.id.update_dialog_close);
        this.versionView.setText(this.version);
        this.contentView.setText(this.content);
        // Both views use this dialog as their listener, and onClick tells them apart by view id.
        this.buttonLayout.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        updateType = this.updateType;
        // Example: types 2 and 4 show the close icon, while 1, 3 and 5 hide it, leaving only the
        // update button.
        if(updateType != 2 && updateType != 4){
            closeView.setVisibility(View.GONE);
        }else{
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
