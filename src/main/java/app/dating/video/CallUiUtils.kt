/*
 * Formatting helpers for call screens: an mm:ss duration formatter, a solid rounded-rectangle
 * drawable, and a builder that colours consecutive text fragments.
 */
package app.dating.video

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.ixdetec.baseframe.utils.DensityUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

object CallUiUtils {

/**
 * UTC keeps zero seconds at 00:00 whatever the device time zone; formatDuration and timeFormat
 * share this one instance.
 */
private val simpleDateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * Seconds are treated as epoch millis in UTC, with no hour field. 75 gives
 * "01:15" and 3700 wraps to "01:40".
 */
fun formatDuration(seconds: Long): String {
    return simpleDateFormat.format(seconds * 1000)
}

fun roundedBackground(color: Int, radiusDp: Float): Drawable {
    val r = DensityUtils.dip2px(radiusDp).toFloat()
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.RECTANGLE
        // The eight values are the x and y radius of each of the four corners, all equal here.
        cornerRadii = floatArrayOf(r, r, r, r, r, r, r, r)
        setColor(color)
    }
}

fun colorSpans(fragments: Array<String?>?, colors: IntArray): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    try {
        // Null fragments are skipped but still use up their index, so colours line up with array
        // positions: ["a", null, "bc"] with three colours gives "abc", with a in the first colour
        // and bc in the third.
        fragments?.forEachIndexed { index, text ->
            if (text != null) {
                val start = builder.length
                builder.append(text)
                // Fragments past the end of colors are appended without a span.
                if (colors.size > index) {
                    builder.setSpan(ForegroundColorSpan(colors[index]), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A null array gives an empty builder, and an exception mid-loop still returns what was built
    // so far.
    return builder
}

/** The shared mm:ss formatter. */
val timeFormat: SimpleDateFormat get() = simpleDateFormat
}
