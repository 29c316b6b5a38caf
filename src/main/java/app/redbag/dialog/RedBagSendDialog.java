/*
 * Lets the user pick one of three prices and one of three tasks, then send a red bag into the
 * current room. The constructor binds the views and immediately posts a config request, and its
 * callback fills this dialog's price, task and label fields. The price choice lives in
 * selectedPrice and is drawn by selectPrice; the task choice is written by
 * RedBagTaskCheckListener. The send click posts the chosen price and task ids. RedBagSendCallback
 * then either closes the dialog or clears the sending flag, depending on the reply.
 */
package app.redbag.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RedBagCfgResponse;
import com.melvania.velrerex.bean.http.RedBagSendResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import live.room.callback.RoomController;
import live.room.state.RoomState;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class RedBagSendDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until the config reply arrives. Sending needs both this list and tasks to hold exactly
     * three entries.
     */
    public List<RedBagCfgResponse.RedBagPrice> prices;
    public List<RedBagCfgResponse.RedBagTask> tasks;

    public View sendButton;
    public View closeButton;
    /**
     * The slot arrays are indexed 0 to 2 and line up with the price and task entries at the same
     * index.
     */
    public View[] priceViews = new View[3];
    public TextView[] priceTitles = new TextView[3];
    public TextView[] priceTips = new TextView[3];
    public TextView tipsView;
    public RadioGroup taskGroup;
    public RadioButton[] taskButtons = new RadioButton[3];
    public Context context;
    /**
     * Read by the send callback to show a marquee; set to null on dismiss.
     */
    public RoomController roomController;

    /**
     * True while a send request is running. The callback clears it on a network failure or an
     * error result.
     */
    public boolean sending;
    /**
     * Starts at index 1. selectPrice reads it to find the slot whose highlight must be removed.
     */
    public int selectedPrice = 1;
    /**
     * Starts at 0 and is changed only by RedBagTaskCheckListener, so the first task is sent if no
     * radio button is ever checked.
     */
    public int selectedTask = 0;

    public RedBagSendDialog(Context context, RoomController roomController) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.roomController = roomController;

        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_red_bag_send_layout);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);

            priceViews[0] = findViewById(R.id.dialog_red_bag_price1);
            priceViews[1] = findViewById(R.id.dialog_red_bag_price2);
            priceViews[2] = findViewById(R.id.dialog_red_bag_price3);
            priceViews[0].setOnClickListener(this);
            priceViews[1].setOnClickListener(this);
            priceViews[2].setOnClickListener(this);

            priceTitles[0] = findViewById(R.id.dialog_red_bag_price1_title);
            priceTitles[1] = findViewById(R.id.dialog_red_bag_price2_title);
            priceTitles[2] = findViewById(R.id.dialog_red_bag_price3_title);

            priceTips[0] = findViewById(R.id.dialog_red_bag_price1_tips);
            priceTips[1] = findViewById(R.id.dialog_red_bag_price2_tips);
            priceTips[2] = findViewById(R.id.dialog_red_bag_price3_tips);

            taskGroup = findViewById(R.id.dialog_red_bag_task);
            // Stays hidden until the config reply delivers exactly three tasks.
            taskGroup.setVisibility(View.GONE);
            taskButtons[0] = findViewById(R.id.dialog_red_bag_task1);
            taskButtons[1] = findViewById(R.id.dialog_red_bag_task2);
            taskButtons[2] = findViewById(R.id.dialog_red_bag_task3);
            taskGroup.setOnCheckedChangeListener(new RedBagTaskCheckListener(this));

            sendButton = findViewById(R.id.dialog_red_bag_send);
            closeButton = findViewById(R.id.dialog_red_bag_close);

            sendButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            tipsView = findViewById(R.id.dialog_red_bag_tips);

            // The config request is sent from the constructor, so it runs once per dialog. Its
            // reply writes into the fields above.
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("roomid", RoomState.Holder.INSTANCE.roomId);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/redbag/cfg"),
                    new RequestParams(params), new RedBagConfigCallback(this, RedBagCfgResponse.class));
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Moves the highlight from one slot to another. The old slot gets the white outline and white
     * text, and the new slot gets the filled background and accent text color. Choosing the slot
     * that is already selected does nothing. For example, going from 1 to 2 resets slot 1,
     * highlights slot 2, then sets selectedPrice to 2. The price must be 0 to 2.
     */
    public final void selectPrice(int price) {
        if (price == selectedPrice) {
            return ;
        }

        priceViews[selectedPrice].setBackgroundResource(R.drawable.shape_rect_corners_5_transparent_stroke_1dp_white);
        StringBuildHelper.setTextColorFromResource(context, R.color.white, priceTitles[selectedPrice]);
        StringBuildHelper.setTextColorFromResource(context, R.color.white, priceTips[selectedPrice]);
        priceViews[price].setBackgroundResource(R.drawable.shape_rect_corners_5_ffec9e);
        StringBuildHelper.setTextColorFromResource(context, R.color.color_ff156a, priceTitles[price]);
        StringBuildHelper.setTextColorFromResource(context, R.color.color_ff156a, priceTips[price]);
        // This is updated last because the lines above use the old value to reset the previous
        // slot.
        selectedPrice = price;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        roomController = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_red_bag_send) {
            // Both lists must have come back with exactly three entries. Otherwise a failure toast
            // is shown and nothing is sent.
            if ((prices == null || prices.size() != 3)
                    || (tasks == null || tasks.size() != 3)) {
                ToastUtil.showToast("获取配置失败");
            } else {
                // Ignores repeat taps while a send is pending.
                if (!sending) {
                    sending = true;
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    params.put("roomid", RoomState.Holder.INSTANCE.roomId);
                    // The ids come from the entries at the selected indexes. For example, a
                    // selectedPrice of 2 sends the third price's id.
                    params.put("priceid", prices.get(selectedPrice).getPriceid() + "");
                    params.put("taskid", tasks.get(selectedTask).getTaskid() + "");

                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/redbag/send"),
                            new RequestParams(params), new RedBagSendCallback(this, RedBagSendResponse.class));
                }
            }
        } else if (v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        } else if (v.getId() == R.id.dialog_red_bag_price1) {
            selectPrice(0);
        } else if (v.getId() == R.id.dialog_red_bag_price2) {
            selectPrice(1);
        } else if (v.getId() == R.id.dialog_red_bag_price3) {
            selectPrice(2);
        }
    }
}
