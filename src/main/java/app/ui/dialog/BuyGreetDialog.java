/*
 * Non-cancelable dialog for buying greetings. The constructor inflates dialog_buy_greet, binds its
 * text views and payment-method list, and wires the close icon to GreetDialogDismissListener. It
 * then posts a request for the batch exchange config, with BatchExchangeCfgCallback built from
 * this dialog handling the reply. The public view fields are exposed for other code; cfgData is
 * not set here. showing starts true and is set false in dismiss.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.BatchExchageCfgResponse;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.live.adapter.PaymethodAdapter;

import java.util.HashMap;

public class BuyGreetDialog extends BaseDialog {
    public TextView timesTv;
    public TextView priceTv;
    public TextView pricePrefixTv;
    public TextView priceSuffixTv;
    public TextView greetNumTv;
    public RecyclerView payMethodRecycler;
    public PaymethodAdapter payMethodHolder;
    public TextView tipsTv;
    public TextView actionTv;
    public RelativeLayout actionLayout;
    public BatchExchageCfgResponse.BatchExchageCfgData cfgData;
    public boolean showing = true;
    public String greetText = "";
    public String title;
    public Context context;

    public BuyGreetDialog(Context context, String greetText) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.greetText = greetText;
        Window window = this.getWindow();
        // The view binding, the network request and the non-cancelable settings all happen only
        // when a window exists; without one the dialog stays empty and cancelable.
        if (window != null) {
            window.setContentView(R.layout.dialog_buy_greet);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            findViewById(R.id.closeIv).setOnClickListener(new GreetDialogDismissListener(this));
            timesTv = findViewById(R.id.timesTv);
            priceTv = findViewById(R.id.priceTv);
            pricePrefixTv = findViewById(R.id.pricePrefixTv);
            priceSuffixTv = (TextView) findViewById(R.id.priceSuffixTv);
            // Paint.setFlags replaces the paint's existing flags rather than adding to them, so
            // this view's paint keeps only the strike-through flag.
            priceSuffixTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            greetNumTv = findViewById(R.id.greetNumTv);
            tipsTv = findViewById(R.id.tipsTv);
            actionTv = findViewById(R.id.actionTv);
            actionLayout = findViewById(R.id.actionRl);
            payMethodRecycler = findViewById(R.id.paymethodRl);
            // Every animation duration is set to zero and change animations are turned off, and
            // then the animator is removed entirely, so updates to the payment list appear without
            // animation.
            RecyclerView.ItemAnimator animator= payMethodRecycler.getItemAnimator();
             if(animator!=null){
                animator.setChangeDuration(0);
                animator.setRemoveDuration(0);
                animator.setMoveDuration(0);
                animator.setAddDuration(0);
                if (animator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                }
            }
            payMethodRecycler.setAnimation(null);
            payMethodRecycler.setItemAnimator(null);
            // Declares that the list's size does not depend on its adapter's contents, so item
            // changes need not relayout the list itself.
            payMethodRecycler.setHasFixedSize(true);
            HashMap<String, String> hashMap = CommonParams.getCommonParams();
            String url = ServerUrls.buildHttpsUrl("/v1-1/greetscore/batchExchangeCfg");
            RequestParams requestParams = new RequestParams(hashMap);
            // The request is sent from the constructor, so it is already in flight before show()
            // is called; the callback receives this dialog.
            DeviceRestClient.postWithBuvid(url, requestParams, new BatchExchangeCfgCallback(this, BatchExchageCfgResponse.class));
            
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss(), which also runs BaseDialog's scene check.
        showing = false;
        super.dismiss();
    }
}
