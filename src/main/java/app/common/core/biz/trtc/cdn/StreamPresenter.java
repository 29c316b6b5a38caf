/*
 * Two-call lifecycle contract; each implementation decides what pausing means.
 */
package app.common.core.biz.trtc.cdn;

/**
 * The stream of a dating session as the screen drives it: paused while the screen is in the
 * background, resumed when it comes back.
 */
public interface StreamPresenter {

    void pause();

    void resume();
}
