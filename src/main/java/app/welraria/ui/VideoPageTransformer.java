/*
 * Drives video playback for the pager. ViewPager calls transformPage for each visible page on
 * every scroll frame, but this code acts only when the page matching currentPosition (set by
 * WelraRiaPageChangeListener) is fully centred and not yet started. It then releases the old
 * player, records selectedPosition, may request more items, lazily builds one configured
 * IjkMediaPlayer, and prepares it with the item's verification video. The surface is attached here
 * if the holder has one; otherwise VideoSurfaceTextureListener attaches it later.
 */
package app.welraria.ui;

import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;
import com.tencent.ijk.media.player.IjkMediaPlayer;

import app.media.player.BufferingForwarder;
import app.media.player.CompletionForwarder;
import app.media.player.ErrorForwarder;
import app.media.player.InfoForwarder;
import app.media.player.IjkMediaPlayerWrapper;
import app.media.player.PreparedForwarder;
import app.support.Logger;

import java.util.Objects;

public class VideoPageTransformer implements ViewPager.PageTransformer {
    public final CCMNewWelraRiaActivity activity;

    public VideoPageTransformer(CCMNewWelraRiaActivity ccmNewWelraRiaActivity) {
        activity = ccmNewWelraRiaActivity;
    }

    @Override
    public void transformPage(View view, float position) {
        ViewGroup viewGroup = (ViewGroup) view;
        int id = viewGroup.getId();
        int currentPosition = activity.currentPosition;
        // Start playback once the newly selected page has settled in place
        if (id == currentPosition && position == 0.0f && currentPosition != activity.selectedPosition) {
            Logger instance = Logger.instance;
            view.getId();
            Objects.requireNonNull(instance);
            // Load more items when close to the end of the list
            if (activity.currentPosition >= activity.recommendItems.size() - 5) {
                activity.loadMatches();
            }
            int newPosition = activity.currentPosition;
            // selectedPosition is updated right after the old player is released, so later frames
            // for this page fail the check above.
            activity.releasePlayer();
            activity.selectedPosition = newPosition;
            // The holder comes from the tag of the child whose id is the position. With no such
            // child, or no holder or item, nothing plays, but the position still counts as
            // selected.
            View itemView = viewGroup.findViewById(newPosition);
            if (itemView != null) {
                CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder = (CCMNewWelraRiaActivity.SpeedItemHolder) itemView.getTag();
                RecommendItem recommendItem = activity.recommendItems.get(activity.selectedPosition);
                Logger instance2 = Logger.instance;
                Objects.requireNonNull(instance2);
                if (!(speedItemHolder == null || recommendItem == null)) {
                    activity.currentHolder = speedItemHolder;
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.currentHolder.dataSource = recommendItem.getVerfy_video();
                    // One player is created and kept on the activity. Its listeners forward
                    // buffering, completion, prepared, info and error events to the activity's
                    // callbacks. It also loops, keeps the screen on and uses software decoding.
                    if (activity.player == null) {
                        activity.player = new IjkMediaPlayerWrapper(new IjkMediaPlayer());
                        IjkMediaPlayerWrapper player = activity.player;
                        player.player.setLooping(true);
                        IjkMediaPlayerWrapper.OnEventCallback onEventCallback = activity.bufferingListener;
                        Objects.requireNonNull(player);
                        player.player.setOnBufferingUpdateListener(new BufferingForwarder(onEventCallback, player));
                        IjkMediaPlayerWrapper.OnPlayerCallback onPlayerCallback = activity.completionListener;
                        Objects.requireNonNull(player);
                        player.player.setOnCompletionListener(new CompletionForwarder(onPlayerCallback, player));
                        IjkMediaPlayerWrapper.OnPlayerStateCallback onPlayerStateCallback = activity.preparedListener;
                        Objects.requireNonNull(player);
                        player.player.setOnPreparedListener(new PreparedForwarder(onPlayerStateCallback, player));
                        IjkMediaPlayerWrapper.OnInfoCallback onInfoCallback = activity.infoListener;
                        Objects.requireNonNull(player);
                        player.player.setOnInfoListener(new InfoForwarder(onInfoCallback, player));
                        IjkMediaPlayerWrapper.OnErrorCallback onErrorCallback = activity.errorListener;
                        Objects.requireNonNull(player);
                        player.player.setOnErrorListener(new ErrorForwarder(onErrorCallback, player));
                        activity.player.player.setScreenOnWhilePlaying(true);
                        activity.player.setTimeout(5L);
                        Objects.requireNonNull(activity.player);
                        activity.player.setBufferSize(15L);
                        activity.player.setDecodeMode(IjkMediaPlayerWrapper.DecodeMode.SOFTWARE);
                    }
                    Logger instance3 = Logger.instance;
                    String dataSource = activity.currentHolder.dataSource;
                    Objects.requireNonNull(instance3);
                    try {
                        // A failed setDataSource is only printed; prepareAsync is still called on
                        // the next line.
                        activity.player.player.setDataSource(activity.currentHolder.dataSource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Preparation is asynchronous, and its completion arrives through the
                    // PreparedForwarder set up above.
                    activity.player.player.prepareAsync();
                    Surface surface = activity.currentHolder.surface;
                    if (surface != null) {
                        activity.player.player.setSurface(surface);
                    }
                }
            }
        }
    }
}
