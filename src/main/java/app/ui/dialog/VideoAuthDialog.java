/*
 * Shows a video verification dialog in one of three panels. When the button text is the fixed
 * literal, it shows the second panel at once with an optional message. Otherwise it asks the
 * server for the video verification state and picks a panel from the reply. It dismisses itself on
 * a failed request or an unsuccessful result. Buttons on the server-chosen panels get listeners
 * built with the response handler, whose dialog field holds this dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.VideoVerifyStateResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;
import java.util.Map;

import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler2;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;

public class VideoAuthDialog extends BaseDialog {

    public VideoAuthDialog(Context context, String buttonText, String content, Map<String, Object> params) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_video_auth);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ScreenMetrics.dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final View subTv1 = findViewById(R.id.subContent1);
        View subTv2 = findViewById(R.id.subContent2);
        final View subTv3 = findViewById(R.id.subContent3);
        final TextView tv3Content = findViewById(R.id.content3Tv);

        // This is an exact match on the literal, and any other text, including null, takes the
        // server path. On this path content is shown as plain text, not HTML.
        if ("确定".equals(buttonText)) {
            subTv1.setVisibility(View.GONE);
            subTv3.setVisibility(View.GONE);
            subTv2.setVisibility(View.VISIBLE);
            findViewById(R.id.knowTv).setOnClickListener(new DialogDismissListener(this));
            if (content != null) {
                TextView textView = findViewById(R.id.msgTv);
                textView.setText(content);
            }
        } else {
            // Only the common parameters are sent, and the params map goes to the handler as its
            // extended data. The panels keep the visibility set in the layout until the reply
            // arrives.
            HashMap<String, String> commonParam = CommonParams.getCommonParams();
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/approve/get_video_verify_v2"), new RequestParams(commonParam), new Action(VideoVerifyStateResponse.class, params, this) {
                @Override
                public void onSuccess(HttpBaseResponse response) {
                    VideoVerifyStateResponse bean = (VideoVerifyStateResponse) response;
                    // A result of 1 with data is the only reply that shows a panel, and anything
                    // else closes the dialog.
                    if (bean.getResult() != 1 || bean.getData() == null) {
                        VideoAuthDialog.this.dismiss();
                        return;
                    }
                    // State 0 shows the third panel with the server's HTML message. Any other
                    // state shows the first panel with the caller's content rendered as HTML, plus
                    // ok and dismiss buttons.
                    if (bean.getData().getState() == 0) {
                        subTv1.setVisibility(View.GONE);
                        subTv2.setVisibility(View.GONE);
                        subTv3.setVisibility(View.VISIBLE);
                        // Here this is the Action handler, not the dialog. The handler's dialog
                        // field holds this dialog.
                        VideoAuthDialog.this.findViewById(R.id.knowTv2).setOnClickListener(new OuterDismissListener(this));
                        tv3Content.setText(Html.fromHtml(bean.getData().getMessage()));
                    } else {
                        subTv1.setVisibility(View.VISIBLE);
                        subTv2.setVisibility(View.GONE);
                        subTv3.setVisibility(View.GONE);
                        if (content != null) {
                            TextView contentTv = VideoAuthDialog.this.findViewById(R.id.contentTv);
                            contentTv.setText(Html.fromHtml(content));
                        }
                        // context is the constructor's parameter, captured by the anonymous
                        // handler.
                        VideoAuthDialog.this.findViewById(R.id.okTv).setOnClickListener(new VideoVerifyClickListener(this, context));
                        VideoAuthDialog.this.findViewById(R.id.dismissTv).setOnClickListener(new OwnerDismissClickListener(this));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    VideoAuthDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * The cancel flags are set again before every show, so back and outside taps cannot close the
     * dialog even if a caller changed the flags after construction.
     */
    @Override
    public void show() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        super.show();
    }

    /**
     * The verification-state request's handler; it holds the dialog that its buttons close.
     */
    public static class Action extends JsonResponseHandler2 {
        public final Dialog dialog;

        public Action(Class<?> responseClass, Map<String, Object> extendedData, Dialog dialog) {
            super(responseClass, extendedData);
            this.dialog = dialog;
        }
    }
}
