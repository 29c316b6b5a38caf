/*
 * Shows a full-width dialog with one button that opens CCMBannerWebViewActivity on the
 * "/h5/notice/avatar" page and then closes. The constructor sets the layout, stretches the window
 * to ScreenMetrics.screenWidth and attaches onClick only to the optimisation button.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.config.ServerUrls;
import app.core.async.ScreenMetrics;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class BatteryOptimizationDialog extends BaseDialog implements View.OnClickListener {
    public Context context;
    public TextView optimButton;
    public Window window;

    public BatteryOptimizationDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        window = this.getWindow();
        window.setContentView(R.layout.dialog_optimization);

        if (null != context) {
        } else {
            MainApplication application = MainApplication.instance;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenMetrics.screenWidth; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        optimButton = (TextView) findViewById(R.id.optim_btn);
        optimButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The constructor registers this class only on optim_btn, so this case is reached only
            // if the close view is also given this listener.
            case R.id.dialog_intimacy_close:
                this.dismiss();
                break;
            case R.id.optim_btn:
                // The HTTPS URL built by ServerUrls is passed under the "hall_master_data" extra.
                // The activity is started before dismiss(), so context must still be able to start
                // activities at this point.
                Intent intent = new Intent(context, CCMBannerWebViewActivity.class);
                intent.putExtra("hall_master_data",ServerUrls.buildHttpsUrl("/h5/notice/avatar"));
                context.startActivity(intent);
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
