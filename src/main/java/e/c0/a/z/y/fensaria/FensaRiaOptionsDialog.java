/*
 * Full-width options dialog anchored at the bottom of the screen for an item whose owner id is
 * passed in. Which action buttons are visible depends on whether the current session uid matches
 * that owner id. Only the close button gets a listener here; the three action buttons are public
 * fields, so the creator attaches their handlers after construction.
 */
package e.c0.a.z.y.fensaria;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melvania.velrerex.R;

import app.state.SessionState;
import app.util.text.StringBuildHelper;

public class FensaRiaOptionsDialog extends Dialog {

    public View nounButton, reportButton, deleteButton;

    public FensaRiaOptionsDialog(Context context, String fensariaOwnId) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = this.getWindow();
        // Without a window, no layout is set and the button fields stay null, so callers cannot
        // assume they are set.
        if(window == null) return;
        window.setContentView(R.layout.dialog_sweet_circle_item_options_layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        nounButton = findViewById(R.id.dialog_sweet_circle_item_options_noun);
        reportButton = findViewById(R.id.dialog_sweet_circle_item_options_report);
        deleteButton = findViewById(R.id.dialog_sweet_circle_item_options_delete);
        View closeButton = findViewById(R.id.dialog_close_btn);

        // 如果是自己的甜圈，就不显示举报按钮
        if(StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", fensariaOwnId)){
            nounButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }else {
            nounButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        // Close only dismisses the dialog; no action is taken.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



}
