package live.room.callback;

import android.app.Activity;
import android.view.View;

import live.room.linkmic.LinkMicStopListener;

/** Room host callbacks used by the room dialogs and menus. */
public interface RoomController extends LinkMicStopListener {
    /**
     * Queried before actions that cannot run while a mic link is active.
     */
    boolean isLinking();

    boolean isBusy();

    /** Return the current Activity instance. */
    Activity getActivity();

    void showMasterLayout(boolean show, View view);

    void onRefresh();

    void onSettings();

    @Override
    void onLinkMicStop();

    /**
     * Called by dialogs after they dismiss themselves.
     */
    void exitRoom();
}
