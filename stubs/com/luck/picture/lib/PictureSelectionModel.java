// Stand-in for PictureSelector's gallery options (com.luck.picture.lib.PictureSelectionModel): keeps the options and,
// on forResult, opens the system content picker for the chosen media kind.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public final class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    /**
     * The options below are only stored; forResult reads just mimeType and selectionMode, so no
     * theme, crop, compression or pick limit is ever applied, unlike PictureSelector, which runs
     * its own gallery, crops and compresses when asked, and stops the user at maxSelectNum.
     */
    private int theme, minSelectNum, maxSelectNum, imageSpanCount, sex, selectionMode = PictureConfig.MULTIPLE;
    private int videoMinSecond, overrideWidth, overrideHeight, aspectX, aspectY, minimumCompressSize;
    private boolean previewVideo, camera, zoomAnim, crop, compress, synOrAsy, hideBottomControls, gif;
    private boolean freeStyleCrop, circleDimmedLayer, showCropFrame, showCropGrid, clickSound;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int v) { theme = v; return this; }
    public PictureSelectionModel minSelectNum(int v) { minSelectNum = v; return this; }
    public PictureSelectionModel maxSelectNum(int v) { maxSelectNum = v; return this; }
    public PictureSelectionModel imageSpanCount(int v) { imageSpanCount = v; return this; }
    public PictureSelectionModel sex(int v) { sex = v; return this; }
    public PictureSelectionModel selectionMode(int v) { selectionMode = v; return this; }
    public PictureSelectionModel previewVideo(boolean v) { previewVideo = v; return this; }
    public PictureSelectionModel isCamera(boolean v) { camera = v; return this; }
    public PictureSelectionModel isZoomAnim(boolean v) { zoomAnim = v; return this; }
    public PictureSelectionModel enableCrop(boolean v) { crop = v; return this; }
    public PictureSelectionModel compress(boolean v) { compress = v; return this; }
    public PictureSelectionModel videoMinSecond(int v) { videoMinSecond = v; return this; }
    public PictureSelectionModel synOrAsy(boolean v) { synOrAsy = v; return this; }
    public PictureSelectionModel glideOverride(int w, int h) { overrideWidth = w; overrideHeight = h; return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean v) { hideBottomControls = v; return this; }
    public PictureSelectionModel isGif(boolean v) { gif = v; return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean v) { freeStyleCrop = v; return this; }
    public PictureSelectionModel circleDimmedLayer(boolean v) { circleDimmedLayer = v; return this; }
    public PictureSelectionModel showCropFrame(boolean v) { showCropFrame = v; return this; }
    public PictureSelectionModel showCropGrid(boolean v) { showCropGrid = v; return this; }
    public PictureSelectionModel openClickSound(boolean v) { clickSound = v; return this; }
    public PictureSelectionModel minimumCompressSize(int v) { minimumCompressSize = v; return this; }

    /** Opens the system picker; the result arrives in the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureConfig.TYPE_VIDEO) intent.setType("video/*");
        else if (mimeType == PictureConfig.TYPE_AUDIO) intent.setType("audio/*");
        else if (mimeType == PictureConfig.TYPE_IMAGE) intent.setType("image/*");
        else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
