/*
 * Builds a one-screen notice dialog with the app's dialog theme; a tap outside it or on its ok
 * button dismisses it.
 */
package app.dream.core.feature.fensaria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melvania.velrerex.R;

/**
 * Tells how a moment gets the official recommendation; its button closes it.
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        setContentView(R.layout.dialog_sweet_circle_tips);
        setCanceledOnTouchOutside(true);
        // The button is looked up after setContentView, because findViewById finds nothing before
        // the layout is set.
        findViewById(R.id.dialog_sweet_circle_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
