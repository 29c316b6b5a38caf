/*
 * Wrap-content dialog that offers to raise a level. Cancel closes it. Upgrade closes it and opens
 * the banner web view activity with a title and the /event/royal URL built by ServerUrls, started
 * from the context given to the constructor.
 */
package ui.mystery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.config.ServerUrls;

public class MysteryDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public Window window;

    public TextView cancelView;

    public TextView upgradeView;

    public MysteryDialog(Context context) {
        super(context, R.style.msDialogTheme);
        // Kept so onClick can start the web view activity.
        this.context = context;
        window = getWindow();
        window.setContentView(R.layout.dialog_mystery);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        cancelView = (TextView) findViewById(R.id.dialog_mystery_cancel);
        upgradeView = (TextView) findViewById(R.id.dialog_mystery_upgrade);
        cancelView.setOnClickListener(this);
        upgradeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_mystery_cancel:///取消
                dismiss();
                break;

            case R.id.dialog_mystery_upgrade:///提升等级
                // Dismissed before launching, so the dialog is not left open behind the web page.
                dismiss();
                // The page URL goes in the hall_master_data extra and the heading in title.
                Intent intent = new Intent(context, CCMBannerWebViewActivity.class);
                intent.putExtra("title", "贵族中心");
                intent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/event/royal"));
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
