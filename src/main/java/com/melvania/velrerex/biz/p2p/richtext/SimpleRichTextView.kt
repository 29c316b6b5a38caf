/*
 * Turns a list of TipSegment records into one styled text for this TextView. Icons become image
 * spans whose pictures Glide loads later. Text gets either size and colour spans or a clickable
 * span, and spaces and newlines are appended as plain characters. Each setTipSegments call stops
 * the GIFs of the previous content, clears the tracked drawables, rebuilds the text with
 * createSpannable and sets it. Placeholders for .gif icons are kept in a list so that attach,
 * detach and visibility changes can start or stop their animation.
 */
package com.melvania.velrerex.biz.p2p.richtext

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.richtext.drawable.DrawableAlignSpan
import app.richtext.drawable.PlaceholderDrawable
import app.richtext.drawable.RichTextImageTarget
import app.rn.route.RouteJumpTask
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.AccountBasecheckResponse
import com.melvania.velrerex.my.activity.CCMReportActivity
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.bumptech.glide.Glide

class SimpleRichTextView : AppCompatTextView {

    companion object{
        /**
         * Shared across all instances; each construction reads it and then increments it, so tags
         * run 0, 1, 2 in creation order.
         */
        private var instanceCounter = 0L
    }
    /**
     * Read when a report text segment is built and again when it is tapped. If it is null or
     * empty, report segments fall through to the scheme or plain-styled branches.
     */
    var sessionId: String? = null
    /**
     * gif播放引用，用于生命周期管理
     */
    private val drawables = ArrayList<PlaceholderDrawable>()
    /**
     * Icon edge lengths in pixels for the large, middle and small size names; any other size uses
     * the middle one.
     */
    private val largeIconPx = ScreenUtil.dip2px(18f)
    private val mediumIconPx = ScreenUtil.dip2px(15f)
    private val smallIconPx = ScreenUtil.dip2px(12f)
    /**
     * Text sizes in pixels, chosen by the segment's size name when its fontSize is not positive.
     */
    private val largeTextPx = ScreenUtil.sp2px(12f)
    private val textPx = ScreenUtil.sp2px(12f)
    private val smallTextPx = ScreenUtil.sp2px(11f)
    /**
     * Colours for the mainColor and subColor names; mainColor is also the fallback when a colour
     * string fails to parse.
     */
    private val mainColor = resources.getColor(R.color.main_color)
    private val subColor = resources.getColor(R.color.main_color)

    /**
     * 标识本视图实例，传给图片加载回调
     * */
    val richTipTag = (instanceCounter++).toString()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // LinkMovementMethod passes taps to the ClickableSpans built below; the transparent
        // highlight hides the pressed-link background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Appends segments in list order to one builder and records each segment's start and end
     * offsets so its spans cover only that segment. A segment with a null or unknown type adds
     * nothing. A non-null extraText is appended after every text segment, not only the last one.
     */
    fun createSpannable(
        tipSegments: List<TipSegment>,
        extraText: String?
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        tipSegments.forEach { tipSegment ->
            when (tipSegment.type) {
                TipSegment.TYPE_ICON -> {
                    // Example: size "large" gives an 18dp square, "small" gives 12dp, and anything
                    // else, including null, gives 15dp.
                    val size = when (tipSegment.size) {
                        TipSegment.SIZE_LARGE -> largeIconPx
                        TipSegment.SIZE_MIDDEN -> mediumIconPx
                        TipSegment.SIZE_SMALL -> smallIconPx
                        else -> mediumIconPx
                    }

                    // The bounds are set now so the span has a fixed size before the image
                    // arrives; the Glide target gets the placeholder and this view.
                    val placeholderDrawable = PlaceholderDrawable()
                    placeholderDrawable.bounds = Rect(0, 0, size, size)

                    // An icon with null or empty content adds neither a drawable nor any text.
                    if (tipSegment.content.isNullOrEmpty().not()) {
                        // Only URLs ending in .gif, in any letter case, are tracked; both branches
                        // load the image the same way.
                        if (tipSegment.content!!.endsWith(".gif", true)) {
                            // used for start/stop gif
                            drawables.add(placeholderDrawable)
                            Glide.with(this)
                                .load(tipSegment.content)
                                .into(
                                    RichTextImageTarget(
                                        richTipTag,
                                        tipSegment.content!!,
                                        this,
                                        placeholderDrawable
                                    )
                                )
                        } else {
                            Glide.with(this)
                                .load(tipSegment.content)
                                .into(
                                    RichTextImageTarget(
                                        richTipTag,
                                        tipSegment.content!!,
                                        this,
                                        placeholderDrawable
                                    )
                                )
                        }

                        // ALIGN_CENTER is only available from API 29 (Q), so older versions align
                        // to the baseline.
                        val imageSpan =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                DrawableAlignSpan(placeholderDrawable, DynamicDrawableSpan.ALIGN_CENTER)
                            } else {
                                DrawableAlignSpan(placeholderDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
                            }
                        val start = spannableStringBuilder.length
                        // The image span covers these five characters, so the drawable is drawn in
                        // their place instead of the text.
                        spannableStringBuilder.append("[IMG]")
                        val end = spannableStringBuilder.length
                        spannableStringBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                TipSegment.TYPE_NEW_LINE -> {
                    // Appends num newlines; zero adds nothing, and a negative count makes repeat
                    // throw.
                    spannableStringBuilder.append("\n".repeat(tipSegment.num))
                }
                TipSegment.TYPE_SPACE -> {
                    spannableStringBuilder.append(" ".repeat(tipSegment.length))
                }
                TipSegment.TYPE_TEXT -> {
                    // Null content counts as empty text but still receives the extra text and the
                    // spans.
                    val text = tipSegment.content ?: ""
                    val start = spannableStringBuilder.length
                    spannableStringBuilder.append(text)
                    // If the text does not already end in '.', the ideographic full stop, '，' or
                    // ',', a '。' is inserted first. For example, "Hi" with extra "Go" becomes
                    // "Hi。Go", "Hi," becomes "Hi,Go", and empty text becomes "。Go".
                    extraText?.let {
                        if (!(text.endsWith(".") || text.endsWith("\u3002") || text.endsWith("，") || text.endsWith(
                                ","
                            ))
                        ) {
                            spannableStringBuilder.append("。")
                        }
                        spannableStringBuilder.append(it)
                    }
                    // The end offset includes the extra text, so the spans below style it together
                    // with the segment's own text.
                    val end = spannableStringBuilder.length
                    // fontSize is halved before the sp conversion: a fontSize of 24 gives 12sp.
                    val textSize = if (tipSegment.fontSize > 0) {
                        ScreenUtil.sp2px(tipSegment.fontSize / 2f)
                    } else {
                        when (tipSegment.size) {
                            TipSegment.SIZE_LARGE -> largeTextPx
                            TipSegment.SIZE_MIDDEN -> textPx
                            TipSegment.SIZE_SMALL -> smallTextPx
                            else -> textPx
                        }
                    }

                    // Any other string, including a null colour, goes to Color.parseColor; if
                    // parsing fails, mainColor is used.
                    val color = when (tipSegment.color) {
                        TipSegment.COLOR_MAIN -> mainColor
                        TipSegment.COLOR_SUB -> subColor
                        else -> {
                            try {
                                Color.parseColor(tipSegment.color)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                mainColor
                            }
                        }
                    }
                    // Tapping opens the report screen for sessionId. Clickable ranges get no size
                    // span, so they keep the view's own text size; their colour comes from
                    // updateDrawState.
                    if ("report" == tipSegment.action && !TextUtils.isEmpty(sessionId)) {
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val reportIntent = Intent(context, CCMReportActivity::class.java)
                                reportIntent.putExtra("touid", sessionId)
                                reportIntent.putExtra(
                                    "reportType",
                                    CCMReportActivity.ReportType.USERINFORMATION
                                )
                                context.startActivity(reportIntent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = color
                                ds.isUnderlineText = false
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (tipSegment.scheme != null) {
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {

                                // The route jump needs an AppCompatActivity. The context is used
                                // as is, or its base context is used if it is a ContextWrapper. If
                                // neither is an AppCompatActivity, the tap does nothing.
                                val viewContext = context
                                val activity = if (viewContext is AppCompatActivity) {
                                    viewContext
                                } else if (viewContext is ContextWrapper) {
                                    val baseContext = viewContext.baseContext
                                    if (baseContext is AppCompatActivity) {
                                        baseContext
                                    } else {
                                        return
                                    }
                                } else {
                                    return
                                }

                                // The segment's route and param are copied into the
                                // AccountBasecheck object that RouteJumpTask.jump expects.
                                val basecheck = AccountBasecheckResponse.AccountBasecheck()
                                basecheck.route = tipSegment.scheme!!.route
                                basecheck.param = tipSegment.scheme!!.param
                                RouteJumpTask.jump(activity, basecheck)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = color
                                ds.isUnderlineText = false
                            }

                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // Only non-clickable text gets explicit size and colour spans.
                        spannableStringBuilder.setSpan(
                            AbsoluteSizeSpan(textSize),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return spannableStringBuilder
    }

    /**
     * Starts only placeholders whose current content is a Glide GifDrawable; placeholders still
     * loading or holding static images are skipped.
     */
    fun startGifs(caller: String) {
        drawables.forEach {
            val drawable = it.drawable
            if (drawable is com.bumptech.glide.load.resource.gif.GifDrawable) {
                drawable.start()
            }
        }
    }

    fun stopGifs(caller: String) {
        drawables.forEach {
            val drawable = it.drawable
            if (drawable is com.bumptech.glide.load.resource.gif.GifDrawable) {
                drawable.stop()
            }
        }

    }

    /**
     * GIF animation follows window attachment: it starts on attach and stops on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startGifs("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopGifs("onDetachedFromWindow")
    }

    /**
     * Call this before setTipSegments, because report links are only made clickable if sessionId
     * is set when the text is built.
     */
    fun setSessindId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Stops and drops the previous GIFs before rebuilding, so the list holds only drawables of the
     * current text.
     */
    fun setTipSegments(tipSegments: List<TipSegment>) {
        stopGifs("setTipSegments")
        drawables.clear()
        val spannable = createSpannable(tipSegments, null)
        setText(spannable)
    }


    /**
     * Any state other than VISIBLE, whether INVISIBLE or GONE, stops the GIFs.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startGifs("setVisibility V")
        } else {
            stopGifs("setVisibility G")
        }
    }

    /**
     * Works like the one-argument form, but also appends extraText after each text segment.
     */
    fun setTipSegments(tipSegments: List<TipSegment>, extraText: String?) {
        stopGifs("setTipSegments")
        drawables.clear()
        val spannable = createSpannable(tipSegments, extraText)
        setText(spannable)
    }
}
