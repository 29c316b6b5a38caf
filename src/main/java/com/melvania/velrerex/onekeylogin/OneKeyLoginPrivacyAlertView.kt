/*
 * Builds a privacy alert panel for one-key login: it inflates its layout, fills a text view with a
 * styled notice, and wires two buttons to listeners that receive the panel itself. The notice
 * names a carrier clause chosen from the operator name reported by OperatorInfoHelper. That clause
 * is a tappable span that opens CCMBannerWebViewActivity with the matching URL and title. All
 * setup runs in the three-argument constructor, to which the other two delegate, so the lazy view
 * lookups resolve only after inflation.
 */
package com.melvania.velrerex.onekeylogin

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.loading.LoadingDialogManager
import app.auth.onekey.helper.OperatorInfoHelper
import app.ui.login.listener.PrivacyAlertCloseListener
import app.ui.login.listener.PrivacyAlertDismissListener
import app.dating.card.NoUnderlineSpan

import com.melvania.velrerex.R
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity

import java.util.Objects

class OneKeyLoginPrivacyAlertView : FrameLayout {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Each lazy lookup must first run after the inflate call in the constructor; if it ran
     * earlier, findViewById would return null and the !! would throw.
     */
    private val contentView: TextView by lazy {
        findViewById<TextView>(R.id.one_key_login_content)!!
    }
    private val agreeView: TextView by lazy {
        findViewById<TextView>(R.id.one_key_login_agree)!!
    }
    private val disAgreeView: TextView by lazy {
        findViewById<TextView>(R.id.one_key_login_disAgree)!!
    }

    var onClickAgreeListener: OnClickAgreeListener? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        "okl ...... setVisibility " + visibility
    }

    constructor(context: Context) : this(context, null, DEFAULT_STYLE)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_one_key_login, this, true)
        // LinkMovementMethod lets taps on the clause span reach AgreementLinkSpan.onClick, and the
        // transparent highlight colour hides the pressed-state background.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        Objects.requireNonNull(LoadingDialogManager.getInstance())
        // Any operator name other than the three matched strings, including an unknown one, falls
        // back to the same URL as the first case.
        val protocolUrl = when (OperatorInfoHelper.getInstance().getOperatorName(context)) {
            "CMCC" -> "http://wap.cmpassport.com/resources/html/contract.html"
            "CUCC" -> "https://ms.zzx9.cn/html/oauth/protocol2.html"
            "CTCC" -> "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
            else -> "http://wap.cmpassport.com/resources/html/contract.html"
        }
        Objects.requireNonNull(LoadingDialogManager.getInstance())
        // The titles follow the same mapping as the URLs, so the else branch pairs with the
        // fallback URL above.
        val mobileClauseTitle = when (OperatorInfoHelper.getInstance().getOperatorName(context)) {
            "CMCC" -> "中国移动认证服务条款"
            "CUCC" -> "中国联通认证服务协议"
            "CTCC" -> "天翼服务及隐私协议"
            else -> "中国移动认证服务条款"
        }
        val mobileClauseName = "《$mobileClauseTitle》"
        val text =
                "请您充分阅读并理解$mobileClauseName\n" +
                        "\n" +
                        "1、\t我们将遵循隐私政策收集、使用信息，保护您的个人信息及隐私安全。\n" +
                        "\n" +
                        "2、\t收集了以下信息用于实现App一键登录和验证用户手机号码与本机流量卡号是否一致。\n" +
                        "\n" +
                        "个人信息类型：设备信息、位置信息、网络信息、SDK认证相关请求结果、手机号码。\n" +
                        "\n" +
                        "设备信息：设备标识符、应用信息、设备参数及系统信息。"
        // Because mobileClauseName is interpolated into text, start is never -1, and the span
        // covers the title plus its two bracket characters.
        val start = text.indexOf(mobileClauseName)
        val end = text.indexOf("用于实现App一键登录和验证用户手机号码与本机流量卡号是否一致")
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(AgreementLinkSpan(context, protocolUrl, mobileClauseTitle), start, start + mobileClauseName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.agreement_content_color)), start, start + mobileClauseName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The constant 31 equals the character count of the phrase searched for at end, so the
        // black colour and bold style cover exactly that phrase.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), end, end + 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), end, end + 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentView.text = spannableString
        // Both listeners get this view, so agree and disagree handling lives in those listener
        // classes; onClickAgreeListener is never invoked in this class.
        agreeView.setOnClickListener(PrivacyAlertDismissListener(this))
        disAgreeView.setOnClickListener(PrivacyAlertCloseListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Overrides onClick from NoUnderlineSpan to start CCMBannerWebViewActivity from the captured
     * context, passing the carrier URL, the title and a true flag as intent extras.
     */
    internal class AgreementLinkSpan(private val context: Context, private val url: String, private val title: String) : NoUnderlineSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, CCMBannerWebViewActivity::class.java)
            intent.putExtra("hall_master_data", url)
            intent.putExtra("title", title)
            intent.putExtra("get", true)
            context.startActivity(intent)
        }
    }

    /**
     * Declares no methods, so it serves only as the type of onClickAgreeListener.
     */
    interface OnClickAgreeListener
}
