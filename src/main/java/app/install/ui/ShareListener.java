package app.install.ui;

import app.ui.permission.PermissionHelper;

public class ShareListener implements PermissionHelper.DownloadListener2 {
}
