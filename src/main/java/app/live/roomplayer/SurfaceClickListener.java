/*
 * Resumes playback when the video surface is tapped. It sets the floatingAllowed flag, starts the
 * shared media player, reattaches the player's surface if one exists, and hides the loading
 * indicator.
 */
package app.live.roomplayer;

import android.view.View;

import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;

import app.media.player.PlayerManager;
import live.room.state.LiveFlags;

public class SurfaceClickListener implements View.OnClickListener {

    public final RoomPlayerLayout player;

    public SurfaceClickListener(RoomPlayerLayout player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        LiveFlags.floatingAllowed = true;
        PlayerManager.getInstance().mediaPlayer.player.start();
        // A null surface leaves the media player's current output unchanged.
        if (this.player.surface != null) {
            PlayerManager.getInstance().mediaPlayer.player.setSurface(this.player.surface);
        }
        this.player.showLoading(false);
    }

}
