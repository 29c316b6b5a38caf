/*
 * Shows the agreement and privacy notice before login. The constructor builds one text block. It
 * marks the two document titles as clickable colored links and two notice sentences as bold black,
 * finding each range with indexOf on the built string. The two buttons get listeners built from
 * this dialog. show makes the dialog impossible to close by back press or outside touch.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvania.velrerex.R;

import app.util.text.StringBuildHelper;

public class LoginAgreementDialog extends Dialog {
    /**
     * Handed in by the caller and kept on the dialog. This class itself never calls it.
     */
    public LoginAgreementCallback callback;
    /**
     * The context the link spans use to start their activities.
     */
    public Context ownerContext;

    public LoginAgreementDialog(Context context, LoginAgreementCallback callback) {
        super(context, R.style.msDialogTheme);
        this.ownerContext = context;
        this.callback = callback;
        Window win = getWindow();
        if (win != null) {
            win.setContentView(R.layout.dialog_login_agreement);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Width wraps the content rather than using a fixed dialog width.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            TextView tvContent = (TextView) findViewById(R.id.content);
            // Needed for the clickable spans to receive taps. Without it the titles would render
            // but not respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Transparent, so a tapped link shows no highlight background.
            tvContent.setHighlightColor(ContextCompat.getColor(this.ownerContext, android.R.color.transparent));
            StringBuilder sb = StringBuildHelper.newBuilderWithString("请您充分阅读并理解");
            String agreementTitle = "《用户注册协议》";
            sb.append(agreementTitle);
            sb.append("及");
            String privacyTitle = "《用户隐私政策》";
            sb.append(privacyTitle);
            // The two phrases appended here must match collectionNotice and permissionNotice
            // character for character, or indexOf will not find them and the bold/black styling
            // lands on the wrong range.
            StringBuildHelper.appendFourStrings(sb, "\n\n1、\t我们将遵循隐私政策收集、使用信息，保护您的个人信息及隐私安全；\n\n2、\t在您浏览时，", "我们会收集您的设备、操作日志等信息，以保证账号登陆安全及信息安全；", "\n\n3、\t在您发布信息进行互动时，", "地理位置、通讯录、摄像头、麦克风等权限均需经您明示授权方可使用；");
            sb.append("\n\n4、\t您可对您的个人信息进行查询、访问、修改、删除、撤回同意授权等操作。\n\n");
            String content = sb.toString();
            SpannableStringBuilder text = new SpannableStringBuilder(content);
            // Each title occurs once, so indexOf lands on it. The 9-character lead-in puts the
            // registration title at 9 to 17, then 及 at 17 and the privacy title at 18 to 26.
            int agreementStart = content.indexOf(agreementTitle);
            int privacyStart = content.indexOf(privacyTitle);
            UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
            int agreementLength = agreementTitle.length();
            int agreementEnd = agreementStart + agreementLength;
            // SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the link's start would join it, text
            // inserted at its end would not.
            text.setSpan(userAgreementSpan, agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colors the link text with agreement_content_color through a plain color span over
            // the same range.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.ownerContext, R.color.agreement_content_color)), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
            int privacyLength = privacyTitle.length();
            int privacyEnd = privacyStart + privacyLength;
            text.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.ownerContext, R.color.agreement_content_color)), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String collectionNotice = "我们会收集您的设备、操作日志等信息，以保证账号登陆安全及信息安全；";
            int collectionStart = content.indexOf(collectionNotice);
            String permissionNotice = "地理位置、通讯录、摄像头、麦克风等权限均需经您明示授权方可使用；";
            int permissionStart = content.indexOf(permissionNotice);
            // Black plus bold marks the two notice sentences. Each end is its start plus the
            // phrase length.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.ownerContext, R.color.black)), collectionStart, collectionNotice.length() + collectionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), collectionStart, collectionNotice.length() + collectionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.ownerContext, R.color.black)), permissionStart, permissionNotice.length() + permissionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), permissionStart, permissionNotice.length() + permissionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(text);
            findViewById(R.id.disAgreeTv).setOnClickListener(new DisagreeClickListener(this));
            findViewById(R.id.agreeTv).setOnClickListener(new AgreeClickListener(this));
        }
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show(), so from then on back presses and outside touches no longer
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
