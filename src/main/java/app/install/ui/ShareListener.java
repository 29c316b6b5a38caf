package app.install.ui;

import app.permission.PermissionHelper;

public class ShareListener implements PermissionHelper.DownloadListener2 {
}
