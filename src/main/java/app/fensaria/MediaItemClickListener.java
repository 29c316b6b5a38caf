/*
 * Opens a preview for a tapped media item on the publish screen. It reaches the screen by casting
 * the adapter's listener to PublicActivityCallback, reads the selected media at the holder's
 * adapter position, and picks a viewer by media type: images open the picture selector's external
 * preview over the whole selection, videos start the video play activity with the file path, and
 * audio opens the selector's audio player.
 */
package app.fensaria;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.ViewHolder holder;

    public MediaItemClickListener(MediaAdapter adapter, MediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MediaAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        MediaAdapter.Listener listener = adapter.listener;
        // The cast requires the adapter's listener to be a PublicActivityCallback; any other
        // listener type throws ClassCastException here.
        PublicActivityCallback callback = (PublicActivityCallback) listener;
        CCMFensaRiaPublicActivity activity = callback.activity;
        // An empty selection makes the tap do nothing; otherwise adapterPosition indexes the
        // activity's list, so adapter rows are expected to line up with selectedMedia.
        if (activity.selectedMedia.size() > 0) {
            LocalMedia localMedia = activity.selectedMedia.get(adapterPosition);
            // pictureToVideo maps the stored type string to one of PictureConfig's type constants,
            // which picks the branch below.
            int pictureTypeToVideo = PictureMimeType.pictureToVideo(localMedia.getPictureType());
            if (pictureTypeToVideo == PictureConfig.TYPE_IMAGE) {
                PictureSelector.create(activity)
                        .themeStyle(activity.pictureStyle)
                        .openExternalPreview(adapterPosition, activity.selectedMedia);
            } else if (pictureTypeToVideo == PictureConfig.TYPE_VIDEO) {
                // 预览视频
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(activity, CCMVideoAuthPlayActivity.class);
                    intent.putExtra("path", localMedia.getPath());
                    activity.startActivity(intent);
                }
            } else if (pictureTypeToVideo == PictureConfig.TYPE_AUDIO) {
                PictureSelector.create(activity).externalPictureAudio(localMedia.getPath());
            }
        }
    }
}
