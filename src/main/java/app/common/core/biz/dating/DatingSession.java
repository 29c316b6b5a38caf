package app.common.core.biz.dating;

import app.dating.video.BelmeZoView;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * One step of a video dating session as the screen sees it.
 */
public interface DatingSession extends BelmeZoView {

    /** The video part of the session has started. */
    void onVideoStart();

    /** New dating data for this step arrived. */
    void bindDatingData(BelmeZoData data);
}
