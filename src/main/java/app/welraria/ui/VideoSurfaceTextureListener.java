/*
 * Manages the video surface of one pager card. When the TextureView's SurfaceTexture appears, a
 * Surface is created once and handed to the shared player if this card is the current page. When
 * the texture is destroyed, any other card releases its surface, while the current card keeps it
 * unless the activity is exiting.
 */
package app.welraria.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.support.Logger;

import java.util.Objects;

public class VideoSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final CCMNewWelraRiaActivity.SpeedItemHolder viewHolder;
    public final int position;

    public VideoSurfaceTextureListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder, int position) {
        adapter = speedPagerAdapter;
        viewHolder = speedItemHolder;
        this.position = position;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Logger instance = Logger.instance;
        int holderPosition = viewHolder.position;
        Objects.requireNonNull(instance);
        viewHolder.surfaceTexture = surfaceTexture;
        // A Surface is built only when the holder has none, so a kept surface is reused rather
        // than replaced.
        if (this.viewHolder.surface == null) {
            this.viewHolder.surface = new Surface(this.viewHolder.surfaceTexture);
            CCMNewWelraRiaActivity ccmNewWelraRiaActivity = this.adapter.activity;
            // Attach the new surface if this page is the one currently playing
            if (ccmNewWelraRiaActivity.player != null && position == ccmNewWelraRiaActivity.currentPosition) {
                Logger instance2 = Logger.instance;
                Objects.requireNonNull(instance2);
                this.adapter.activity.player.player.setSurface(this.viewHolder.surface);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger instance = Logger.instance;
        boolean exiting = adapter.activity.exiting;
        Objects.requireNonNull(instance);
        CCMNewWelraRiaActivity ccmNewWelraRiaActivity = adapter.activity;
        // Returning true lets the TextureView release the SurfaceTexture, so the holder's
        // references are cleared first.
        if (position != ccmNewWelraRiaActivity.currentPosition) {
            Surface surface = this.viewHolder.surface;
            if (surface != null) {
                surface.release();
                this.viewHolder.surface = null;
            }
            this.viewHolder.surfaceTexture = null;
            return true;
        }
        // The playing page keeps its surface unless the activity is exiting
        if (ccmNewWelraRiaActivity.exiting) {
            Surface surface = this.viewHolder.surface;
            if (surface != null) {
                surface.release();
                this.viewHolder.surface = null;
            }
            this.viewHolder.surfaceTexture = null;
        }
        // Returning false for the current page keeps the SurfaceTexture alive, so its Surface
        // stays valid for the player. During exit both are released and true is returned.
        return adapter.activity.exiting;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
