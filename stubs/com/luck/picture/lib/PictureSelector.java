// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector): picking goes through the system's content picker,
// previews through the system viewer; picked items come back as LocalMedia from obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    /**
     * Stored but never read in this stub, while PictureSelector applies it as the style of its own
     * screens.
     */
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public PictureSelector themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    /** Shows the item at position in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Only the item at position is shown, with no swiping through the rest of medias as in
        // PictureSelector's own preview screen; a bad position or null list does nothing.
        if (activity == null || medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        String type = media.getPictureType().isEmpty() ? "image/*" : media.getPictureType();
        view(media.getPath(), type);
    }

    public void externalPictureAudio(String path) {
        // Goes to whatever system app handles audio, where PictureSelector plays it in its own
        // screen.
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (activity == null || path == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(toUri(path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The media picked: the list this selector put in the result, or the URIs the system picker returned. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        if (data == null) return out;
        Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) if (o instanceof LocalMedia) out.add((LocalMedia) o);
            return out;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) add(out, clip.getItemAt(i).getUri(), data.getType());
        } else if (data.getData() != null) {
            add(out, data.getData(), data.getType());
        }
        return out;
    }

    private static void add(List<LocalMedia> out, Uri uri, String type) {
        if (uri == null) return;
        LocalMedia media = new LocalMedia();
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        media.setPath(path);
        String guessed = URLConnection.guessContentTypeFromName(path);
        media.setPictureType(guessed != null ? guessed : type);
        out.add(media);
    }

    static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
