/*
 * On a snapshot result, opens CCMReportActivity from the preview's activity to report the current
 * video-chat peer, with the snapshot image attached.
 */
package app.dating.video;

import android.content.Intent;

import com.melvania.velrerex.my.activity.CCMReportActivity;

import java.util.Objects;

import avchat.state.SnapshotManager;

public final class SnapshotReportListener implements SnapshotManager.SnapshotListener {

    public final BelmeZoPreview controller;

    public SnapshotReportListener(BelmeZoPreview controller) {
        this.controller = controller;
    }

    @Override
    public final void onTakeSnapshotResult(String savePath, boolean success, String image) {
        BelmeZoPreview preview = this.controller;

        Objects.requireNonNull(preview);
        Intent intent = new Intent(preview.activity, CCMReportActivity.class);
        // A failed snapshot still opens the report screen, with an empty image path; savePath is
        // not passed on.
        String imagePath = !success ? "" : image;
        intent.putExtra("imgFilePath", imagePath);
        intent.putExtra("touid", preview.activity.peerUid);
        intent.putExtra("reportType", CCMReportActivity.ReportType.VIDEOCHAT);
        preview.activity.startActivity(intent);
    }
}
