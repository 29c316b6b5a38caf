/*
 * Contract between the video dating screen and the pieces that drive it. Session fragments are
 * shown through it, dialogs and the wallet are refreshed through it, and the call is paused,
 * minimized, hung up or exited through it.
 */
package app.common.core.biz.dating;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.dating.text.ChatDisplayInfo;

/**
 * What the video dating screen offers to the session fragments and observers that drive it.
 */
public interface DatingView {

    /** Puts the session fragment of the current step on screen. */
    void showSession(DatingSessionFragment session);

    /**
     * Opens the beauty dialog; dismissBeautyDialog closes it again.
     */
    void showBeautyDialog();

    void dismissBeautyDialog();

    void showMenuDialog();

    String getRoomId();

    void exit();

    /** New match data arrived; the screen drops the state of the previous round. */
    void onDatingDataReceived(BelmeZoData item);

    void requestStoragePermission();

    /** Reloads the coin balance shown in the gift panel. */
    void refreshWallet();

    void hangUp();

    /** true pauses local media, false resumes it. */
    void setMediaPaused(Boolean isAudioMuted);

    /** Leaves the screen for the floating window. */
    void minimize();

    /** The display info of the current session, null before it is loaded. */
    ChatDisplayInfo getCallingInfo();
}
