/*
 * Holds the state, context and uiType it was made with. Its only changing state is a volatile
 * paused flag, which pause sets and resume clears; neither call does anything else.
 */
package app.common.core.biz.trtc.cdn;

import android.content.Context;

import belmezo.call.state.VideoCallContract;

/**
 * The CDN stream of a dating session: made when the session is prepared, for the state it started
 * in and the screen's uiType. It only records whether the stream should be playing; the local
 * camera and microphone are left to the call's view model, which the screen pauses and resumes
 * itself.
 */
public class CdnPresenter implements StreamPresenter {
    public final VideoCallContract state;
    public final Context context;
    public final int uiType;
    /** True between pause() and resume(): the screen is in the background. */
    public volatile boolean paused = false;

    public CdnPresenter(VideoCallContract state, Context context, int uiType) {
        this.state = state;
        this.context = context;
        this.uiType = uiType;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }
}
