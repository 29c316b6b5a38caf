/*
 * State shared by RoomCustomMsgObserver and the accept and decline listeners. Its finished flag
 * suppresses new request and end dialogs.
 */
package live.room.linkmic;

import android.app.Activity;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.live.lianmai.manager.LianMaiDialog;

public class LinkMicState {

    public boolean finished;
    public Activity activity;
    public CCMRoomBaseNewActivity roomActivity;
    public LianMaiDialog linkingDialog;
    public LinkMicEndListener endListener;
}
