/*
 * Shows the kicked-from-room notice in a screen-wide, full-height window. The constructor inflates
 * the layout and makes this dialog the listener for the back and buy-VIP buttons. Either button
 * dismisses the dialog and then calls roomController.exitRoom, so roomController must be assigned
 * before the dialog is shown.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;
import live.room.callback.RoomController;

/**
 * 被踢出直播间时的弹窗
 */
public class LiveKickedDialog extends Dialog implements View.OnClickListener {
    /**
     * Left null by the constructor; the caller has to set it.
     */
    public RoomController roomController;
    public Context context;
    public TextView buyVipButton;
    /**
     * The title view is only looked up here; its text is whatever the layout provides unless other
     * code changes it.
     */
    public TextView titleView;
    public Window window;
    public TextView backButton;

    public LiveKickedDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        this.window = getWindow();
        // getWindow is used directly, so the dialog needs a window at construction.
        window.setContentView(R.layout.dialog_live_kicked);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ScreenMetrics.screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        titleView = (TextView) findViewById(R.id.live_kicked_title);
        TextView tipsView = (TextView) findViewById(R.id.live_kicked_tips);
        backButton = (TextView) findViewById(R.id.live_kicked_back);
        buyVipButton = (TextView) findViewById(R.id.live_kicked_buyvip);
        backButton.setOnClickListener(this);
        buyVipButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_kicked_back: {
                this.dismiss();
                roomController.exitRoom();
                break;
            }
            // The buy-VIP branch has the same effect as back: dismiss, then leave the room.
            case R.id.live_kicked_buyvip: {
                this.dismiss();
                roomController.exitRoom();
                break;
            }
        }
    }
}
