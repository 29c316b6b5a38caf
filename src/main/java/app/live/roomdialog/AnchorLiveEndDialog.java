/*
 * Shows the end-of-live screen as a dialog sized to the full screen width and height, with five
 * text fields the caller fills with the stats and two buttons. Either button dismisses the dialog
 * and calls leaveRoomScreen on host; the second then opens the follow and fans list. The fields
 * are public so the creator can set their text right after construction.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.core.async.ScreenMetrics;
import live.room.callback.RoomController;

/**
 * Full-screen end-of-live summary. Both buttons leave the room, so host must be set to a
 * CCMRoomBaseNewActivity before a tap.
 */
public class AnchorLiveEndDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public RoomController host;
    /**
     * Public so the caller writes duration, beans, score, fans and viewer text directly once the
     * dialog is built.
     */
    public TextView timeView, beanView, scoreView, fansView, viewView;

    public AnchorLiveEndDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        Window window = this.getWindow();
        // Without a window the dialog has no content, and all view fields stay null.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_showlive_end);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the ScreenMetrics screen width cast to int pixels and height fills the parent,
        // so the dialog covers the screen.
        lp.width = (int) ScreenMetrics.screenWidth;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        timeView = (TextView) findViewById(R.id.room_end_live_time);
        beanView = (TextView) findViewById(R.id.room_end_live_bean);
        scoreView = (TextView) findViewById(R.id.room_end_live_score);
        fansView = (TextView) findViewById(R.id.room_end_live_fans);
        viewView = (TextView) findViewById(R.id.room_end_live_view);
        // Only these two views get this dialog as listener; onClick tells them apart by id.
        findViewById(R.id.room_end_live_back).setOnClickListener(this);
        findViewById(R.id.room_end_live_to_fans_page).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_end_live_back:
                // Dismissed before leaveRoomScreen runs, so the dialog is closed whatever that
                // call does.
                this.dismiss();
                ((CCMRoomBaseNewActivity)host).leaveRoomScreen();
                break;
            // The fans list is started after leaveRoomScreen, using the dialog's own context; the "fans"
            // extra of "3" picks the list that opens.
            case R.id.room_end_live_to_fans_page:
                this.dismiss();
                ((CCMRoomBaseNewActivity)host).leaveRoomScreen();
                Intent testIntent = new Intent(context, CCMFollowAndFansListActivity.class);
                testIntent.putExtra("fans", "3");
                context.startActivity(testIntent);
                break;
        }
    }
}
