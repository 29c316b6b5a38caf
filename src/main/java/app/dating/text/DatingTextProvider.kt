/*
 * Turns the nullable, nested fields of a BelmeZoUIResponse and a GuideDataResponse into the values
 * the ChatDisplayInfo contract asks for. Plain getters walk a safe-call chain and fall back to an
 * empty string, false or a fixed number when any link is null. Styled getters read a list of
 * segments (content, type, colour), build parallel text and colour arrays, and pass them to
 * CallUiUtils.colorSpans. Some of them then overwrite one slot with a live value.
 * getStyledCountdown also caches a slot position in tipsIndex across calls.
 */
package app.dating.text

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.dating.video.CallUiUtils
import app.state.SessionState
import app.util.text.StringBuildHelper
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse
import com.melvania.velrerex.biz.dating.bean.TitleItem
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import java.util.LinkedList
import java.util.regex.Pattern
import kotlin.math.min

/**
 * 文本信息提供者。
 *
 * 数据来源：BelmeZoUIResponse 与 GuideDataResponse
 */
class DatingTextProvider(
    val videoResponse: BelmeZoUIResponse?,
    val guideResponse: GuideDataResponse?
) : ChatDisplayInfo {

    /**
     * Slot in the start tips list that getStyledCountdown overwrites with the remaining time. The
     * value -1 means not yet located; after the first call it stays fixed for the life of this
     * provider.
     */
    var tipsIndex: Int = -1
    /**
     * Every String getter below uses the same shape: a null anywhere in the chain, including a
     * null leaf, yields "" through orEmpty, so callers never receive null.
     */
    override fun getCoverUrl(): String =
        videoResponse?.getData()?.getStart()?.getFrom_head().orEmpty()

    override fun getImageUrls(): List<String>? =
        videoResponse?.getData()?.getSuccess()?.getReason_list()

    override fun getBackgroundUrl(): String =
        videoResponse?.getData()?.getSuccess()?.getNo_income_popup()?.getButton_text_wait().orEmpty()

    override fun getSignature(): String =
        videoResponse?.getData()?.getStart()?.getTo_head().orEmpty()

    override fun getGenderText(): String =
        videoResponse?.getData()?.getSuccess()?.getTask_tips_popup()?.getIcon().orEmpty()

    /**
     * The Long getters fall back to a literal when any link is null: 180 here, 20 for getStartTime
     * and 25 for getDuration.
     */
    override fun getRedPacketGrabTime(): Long =
        videoResponse?.getData()?.getSuccess()?.getCountdown() ?: 180L

    /**
     * A missing response or flag reads as false rather than throwing.
     */
    override fun isExpanded(): Boolean =
        videoResponse?.getData()?.getSuccess()?.isIs_first_pay() ?: false

    /**
     * The string comparison is null-tolerant, so a missing status counts as not selected; only the
     * exact lowercase value "open" gives true.
     */
    override fun isSelected(): Boolean =
        videoResponse?.getData()?.getReward_status() == "open"

    override fun getAltText(): String =
        videoResponse?.getData()?.getSuccess()?.getTask_tips_popup()?.getButton_text_cancel().orEmpty()

    override fun getUrlText(): String =
        videoResponse?.getData()?.getSuccess()?.getNo_reward_popup()?.getButton_text_wait().orEmpty()

    override fun getSubject(): String =
        videoResponse?.getData()?.getSuccess()?.getNo_income_popup()?.getIcon().orEmpty()

    override fun getExtraText(): String =
        videoResponse?.getData()?.getSuccess()?.getNo_reward_popup()?.getButton_text_cancel().orEmpty()

    override fun getSecondaryText(): String =
        videoResponse?.getData()?.getSuccess()?.getTask_reward_icon().orEmpty()

    override fun getRegion(): String =
        videoResponse?.getData()?.getSuccess()?.getTicket_tip_popup()?.getTitle().orEmpty()

    override fun getBannerText(): String =
        videoResponse?.getData()?.getSuccess()?.getButton_text().orEmpty()

    override fun getActionText(): String =
        videoResponse?.getData()?.getSuccess()?.getTips_popup()?.getDesc().orEmpty()

    override fun getStartTime(): Long =
        videoResponse?.getData()?.getSuccess()?.getTips_show_time() ?: 20L

    override fun getTimeText(): String =
        videoResponse?.getData()?.getStart()?.getTask_reward_popup()?.getIcon().orEmpty()

    override fun getTitleText(): String =
        videoResponse?.getData()?.getSuccess()?.getDel_ticket_popup()?.getTitle().orEmpty()

    override fun getCaption(): String =
        videoResponse?.getData()?.getSuccess()?.getTicket_tip_popup()?.getDesc().orEmpty()

    override fun getContent2(): String =
        videoResponse?.getData()?.getSuccess()?.getTicket_tip_popup()?.getButton_text().orEmpty()

    override fun getSubtitle(): String =
        videoResponse?.getData()?.getSuccess()?.getTips_popup()?.getButton_text().orEmpty()

    override fun getBadgeText(): String =
        videoResponse?.getData()?.getSuccess()?.getFree_tips_msg().orEmpty()

    override fun getIconUrl(): String =
        videoResponse?.getData()?.getSuccess()?.getTask_tips_popup()?.getButton_text_wait().orEmpty()

    override fun getLabel(): String =
        videoResponse?.getData()?.getSuccess()?.getTips_popup()?.getTitle().orEmpty()

    override fun getDuration(): Long =
        videoResponse?.getData()?.getStart()?.getCountdown() ?: 25L

    override fun getDescription(): String =
        videoResponse?.getData()?.getStart()?.getTips_wait_popup()?.getButton_text_wait().orEmpty()

    override fun getPreview(): String =
        videoResponse?.getData()?.getStart()?.getTips_wait_popup()?.getButton_text_cancel().orEmpty()

    override fun getLeaveHintText(): String =
        videoResponse?.getData()?.getSuccess()?.getNo_income_popup()?.getButton_text_cancel().orEmpty()

    /**
     * Builds a single-segment span in one fixed colour. The text may be null here because it is
     * passed to colorSpans without orEmpty, unlike getStyledTip and getStyledNotice.
     */
    override fun getStyledSecondary(): SpannableStringBuilder {
        val text = videoResponse?.getData()?.getSuccess()?.getNo_reward_popup()?.getTitle()
        return CallUiUtils.colorSpans(arrayOf(text), intArrayOf(Color.rgb(34, 34, 34)))
    }

    override fun getStyledLabel():  SpannableStringBuilder {
        val text = videoResponse?.getData()?.getStart()?.getCountdown_end_tips()
        return CallUiUtils.colorSpans(arrayOf(text), intArrayOf(Color.WHITE))
    }

    override fun getStyledStatus():  SpannableStringBuilder {
        val text = videoResponse?.getData()?.getStart()?.getCountdown_end_tips()
        return CallUiUtils.colorSpans(arrayOf(text), intArrayOf(Color.rgb(34, 34, 34)))
    }

    override fun getStyledTip():  SpannableStringBuilder {
        val text = videoResponse?.getData()?.getWait()?.getButton_text().orEmpty()
        return CallUiUtils.colorSpans(arrayOf(text), intArrayOf(Color.WHITE))
    }

    override fun getStyledNotice():  SpannableStringBuilder {
        val text = videoResponse?.getData()?.getStart()?.getButton_text().orEmpty()
        return CallUiUtils.colorSpans(arrayOf(text), intArrayOf(Color.WHITE))
    }

    /**
     * Returns a fresh LinkedList on every call, filled in source order, so callers may consume or
     * mutate it without touching the response; it is empty when the tips list is absent.
     */
    override fun getTitleItems(): LinkedList<TitleItem> {
        var list= LinkedList<TitleItem>()
        var tiplist=videoResponse?.getData()?.getStart()?.getTips_list()
        if (tiplist != null) {
            for (item in tiplist) {
                list.addLast(item)
            }
        }
        return list
    }

    /**
     * Falls back to a new empty ArrayList, so the result is never null.
     */
    override fun getImageList(): List<String> =
        videoResponse?.getData()?.getSuccess()?.getTips_list() ?: ArrayList()

    override fun isVisible(): Boolean =
        videoResponse?.getData()?.getSuccess()?.isIs_use_ticket() ?: false

    /**
     * True only when the guide response carries data with both step 2 and step 3, and the
     * session's new-user guide status equals 0. For example, guide data is present but status is
     * 1, which gives false.
     */
    override fun isFirst(): Boolean {
        val guide = guideResponse
        val hasGuide = guide != null && guide.getData() != null && guide.getData().getStep_2() != null
                && guide.getData().getStep_3() != null
        return hasGuide && SessionState.getInstance().newUserGuideStatus == 0L
    }

    /**
     * Shared segment pattern, repeated by the styled getters below: index i of content and colors
     * describes segment i. A segment typed "space" has its text replaced by the literal "XX", and
     * a colour that fails to parse becomes 0.
     */
    override fun getStyledPrefix():  SpannableStringBuilder {
        val strList = videoResponse?.getData()?.getSuccess()?.getNo_income_popup()?.getDesc() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                // Color.parseColor throws on a null or malformed string; catching here keeps one
                // bad segment from failing the whole span.
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledFooterText():  SpannableStringBuilder {
        val strList = videoResponse?.getData()?.getSuccess()?.getReward_popup()?.getTitle() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledAt(value: Short):  SpannableStringBuilder {
        // A zero argument is shown as 1; for example, 0 renders "1" and 3 renders "3".
        val safeValue = if (value.toInt() == 0) 1.toShort() else value
        val strList = videoResponse?.getData()?.getSuccess()?.getTask_tips_popup()?.getTitle() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        // Slot 1 of the task tips title is overwritten with the number, so the template's second
        // segment is where the count appears.
        content[1] = StringBuildHelper.concatIntString(safeValue.toInt(), "")
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getFormattedDuration(
        currentMs: Long,
        totalMs: Long,
        remainingMs: Long
    ): SpannableStringBuilder {
        // Only remainingMs is used; it replaces slot 1 of the wait-popup title after formatting by
        // CallUiUtils.formatDuration.
        val strList = videoResponse?.getData()?.getStart()?.getTips_wait_popup()?.getTitle() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        content[1] = CallUiUtils.formatDuration(remainingMs)
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledMiddle():  SpannableStringBuilder {
        // Returns SpannableStringBuilder("") on missing data, which is equivalent to the empty
        // builder the sibling getters return.
        val strList = videoResponse?.getData()?.getStart()?.getTask_reward_popup()?.getDesc() ?: return SpannableStringBuilder("")
        if (strList == null || strList.size <= 0) return SpannableStringBuilder("")
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledHeader():  SpannableStringBuilder {
        val strList = videoResponse?.getData()?.getSuccess()?.getNo_income_popup()?.getTitle() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    /**
     * Returns null when there is no guide response at all, so callers must null-check; otherwise
     * it styles step 2's tips with the shared segment pattern.
     */
    override fun getStyledFooter():  SpannableStringBuilder? {
        val guide = guideResponse ?: return null
        var strList = guide.getData().getStep_2().getTips()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledBanner():  SpannableStringBuilder? {
        // Without step tips (the man's screen loads none) there is no banner.
        val step3 = guideResponse?.getData()?.getStep_3() ?: return null
        // Step 3's tips are styled with the same segment-to-span pattern as getStyledFooter.
        var strList = step3.getTips()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledSummary():  SpannableStringBuilder {
        // Styles the wait section's tips list.
        val strList = videoResponse?.getData()?.getWait()?.getTips() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    override fun getStyledContent():  SpannableStringBuilder {
        // Styles the task tips popup description.
        val strList = videoResponse?.getData()?.getSuccess()?.getTask_tips_popup()?.getDesc() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        return CallUiUtils.colorSpans(content, colors)
    }

    /**
     * Colours the whole task reward popup title white as one span; an empty title gets no span and
     * returns an empty builder.
     */
    override fun getStyledHint():  SpannableStringBuilder {
        val text = videoResponse?.getData()?.getStart()?.getTask_reward_popup()?.getTitle().orEmpty()
        val placeholderCount = text.length
        val timeFormat = CallUiUtils.timeFormat
        val builder = SpannableStringBuilder(text)
        if (placeholderCount > 0 && placeholderCount <= text.length) {
            builder.setSpan(ForegroundColorSpan(Color.WHITE), 0, placeholderCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    override fun getStyledCountdown(
        currentMs: Long,
        totalMs: Long,
        remainingMs: Long
    ):  SpannableStringBuilder {
        // Styles the start section's tips, then replaces one slot with the remaining time so the
        // countdown text can be redrawn on each tick.
        var strList = videoResponse?.getData()?.getStart()?.getTips() ?: return SpannableStringBuilder()
        if (strList == null || strList.size <= 0) return SpannableStringBuilder()
        val content = arrayOfNulls<String>(strList.size)
        val colors = IntArray(strList.size)
        for (i in strList.indices) {
            content[i] = strList[i].getContent()
            if ("space".equals(strList[i].getType())) {
                content[i] = "XX"
            }
            try {
                colors[i] = Color.parseColor(strList[i].getColor())
            } catch (e: Exception) {
                colors[i] = 0
            }
        }
        try {
            // 只查找一次：第一个时间格式片段的位置，用剩余时间替换
            if (-1 == tipsIndex) {
                // Scans for the first segment that either starts with "00:" or matches isTime. For
                // ["Wait ", "00:25", " left"] the loop stops at index 1.
                var index = 0
                for (i in strList){
                    if (i.getContent().startsWith("00:")) {
                        break
                    }
                    if (isTime(i.getContent())) {
                        break
                    }
                    // When no segment qualifies, index ends equal to the list size; the min below
                    // clamps that to the last slot.
                    index++
                }
                tipsIndex = index
            }
        } catch (e: Exception) {
            // Any failure during the scan, such as a null segment content, pins the slot to 1.
            tipsIndex=1
        }
        // The cached index is clamped to the last valid slot. With three segments and tipsIndex 3,
        // slot 2 gets the formatted remainingMs.
        content[min(tipsIndex,strList.size-1)] = CallUiUtils.formatDuration(remainingMs)
        return CallUiUtils.colorSpans(content, colors)
    }

    /**
     * Recognises a time fragment for the countdown slot search and reports false instead of
     * propagating any exception.
     */
    private fun isTime(text: String?): Boolean {
        return try {
            // The match needs one or two digits (first digit 0 to 5) followed by either whitespace
            // or a colon and one or two more such digits. "5:30" and "12 " match; "12" alone and
            // "1:2:3" do not. The pattern is compiled again on every call.
            val pattern = Pattern.compile("((([0-5]?[0-9])((\\s)|(\\:([0-5]?[0-9])))))?\$")
            pattern.matcher(text).matches()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
