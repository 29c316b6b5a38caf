/*
 * Builds a fixed tips dialog from the week top-one layout and sizes it to its content. bind then
 * fills the title and content and, when it gets data, sets the confirm button to open a web view
 * activity that carries that data. bind uses the view fields found in the constructor, so it must
 * be called after construction. Calling bind again replaces the texts, but it replaces the confirm
 * listener only when the new data is non-null.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class TipsDialog extends Dialog {
    public Context context;
    public TextView titleView;
    public TextView contentView;
    public View confirmButton;
    public Window window;
    
    public TipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        // Neither a touch outside nor the back key closes this dialog, so closing is left to the
        // button listeners.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.window = this.getWindow();
        // getWindow() can return null. In that case the layout and size steps are skipped, and
        // bind checks each view field for null before it uses it.
        if (this.window != null) {
            this.window.setContentView(R.layout.dialog_week_top1_tips);
            WindowManager.LayoutParams p = this.window.getAttributes();
            // Both dimensions wrap the layout's content.
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.window.setAttributes(p);
        }

        this.titleView = (TextView)this.findViewById(R.id.dialog_week_top1_title);
        this.contentView = (TextView)this.findViewById(R.id.dialog_week_top1_content);
        View closeButton = this.findViewById(R.id.dialog_week_top1_content_close);
        this.confirmButton = this.findViewById(R.id.dialog_week_top1_content_btn);
        // The close button and the confirm button get separate listeners; only the confirm
        // listener is set up in bind.
        closeButton.setOnClickListener(new TipsDialogDismissClickListener(this));
        
    }
    
    public void bind(final String title, String content, final String hallMasterData) {
        if (this.titleView != null) {
            String titleText;
            Object target;
            // A null title is shown as an empty string, so rebinding with null clears the earlier
            // title instead of keeping it.
            if (title != null) {
                titleText = title;
                target = this.titleView;
            } else {
                titleText = "";
                target = this.titleView;
            }

            ((TextView)target).setText(titleText);
        }

        if (this.contentView != null) {
            String contentText;
            // The content follows the same rule as the title: null becomes an empty string.
            if (content != null) {
                contentText = content;
            } else {
                contentText = "";
                
            }

            this.contentView.setText(contentText);
        }
        
        // the confirm button only opens the reward page when there is data for it
        if (this.confirmButton != null && hallMasterData != null) {
            
            // When the data is null, no listener is set here, so a listener from an earlier bind
            // call stays on the button.
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TipsDialog.this.context, CCMBannerWebViewActivity.class);
                    // The intent carries a fixed title extra and the data under
                    // "hall_master_data". The activity starts from the dialog's context, and then
                    // the dialog dismisses itself.
                    intent.putExtra("title", "榜一奖励");
                    intent.putExtra("hall_master_data", hallMasterData);
                    TipsDialog.this.context.startActivity(intent);
                    TipsDialog.this.dismiss();
                }
            });
        }
        
    }
}
