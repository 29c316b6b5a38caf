/*
 * Wraps the adapter's add callback in a ChatUpCallback and asks PermissionHelper for read and
 * write external storage in one request.
 */
package app.fensaria;

import android.Manifest;
import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;

import app.ui.permission.PermissionHelper;

/* 添加媒体前申请存储权限 */
public final class PermissionClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public PermissionClickListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MediaAdapter.AddCallback addCallback = adapter.addCallback;
        // The cast requires the adapter's add callback to be the publish screen's
        // AddMediaCallback; another type throws ClassCastException.
        CCMFensaRiaPublicActivity.AddMediaCallback mediaCallback = (CCMFensaRiaPublicActivity.AddMediaCallback) addCallback;
        PermissionHelper.request(new ChatUpCallback(mediaCallback), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
