/*
 * Builds loading dialogs from the dialog_loading layout and remembers the last one in a static
 * field. showLoading inflates the layout, optionally sets the tip text, and places the inner
 * LinearLayout in a LoadingDialog. It then sizes the window to full width and centres it. It does
 * not display the dialog; the caller must call show or showDelayed. dismissLoading dismisses the
 * given dialog and clears currentDialog, whether or not they are the same object.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class ProgressDialogUtil {

  /**
   * The last dialog built by showLoading; it is cleared by any dismissLoading call with a non-null
   * dialog.
   */
  public static LoadingDialog currentDialog;

  public static void dismissLoading(Dialog mDialogUtils) {
    String message = "loading dialog closeDialog mDialogUtils: " + mDialogUtils;
    // A null argument does nothing and leaves currentDialog as it was.
    if (mDialogUtils != null) {
      mDialogUtils.dismiss();
      currentDialog = null;
    }
  }

  public static LoadingDialog showLoading(final Context context, String str, final boolean canTouchBack) {

    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.dialog_loading, null);
    // The content view is this inner container rather than the inflated root.
    LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
    // Null or empty text keeps whatever tip the layout defines.
    if (!TextUtils.isEmpty(str)) {
      TextView textView = v.findViewById(R.id.tipTextView);
      textView.setText(str);
    }
    LoadingDialog loadingDialog = new LoadingDialog(context,R.style.DefaultLoadingDialogStyle);
    // canTouchBack decides whether the back key cancels the dialog; touches outside never do.
    loadingDialog.setCancelable(canTouchBack);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    Window dialogWindow = loadingDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Full width, with height wrapping the content.
    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    dialogWindow.setGravity(Gravity.CENTER);
    dialogWindow.setAttributes(lp);
    dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
    // Replaces any earlier dialog reference without dismissing it.
    currentDialog = loadingDialog;
    String message = "loading dialog currentInstance: " + currentDialog;
    return loadingDialog;
  }
}
