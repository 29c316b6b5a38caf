/*
 * Declares the read-only view of one chat or dating item that display code draws from. It offers
 * plain strings, image URL lists, times and flags, along with styled SpannableStringBuilder text
 * for headers, footers, hints, banners and similar parts. Implementations decide how each value is
 * built; the interface holds no state and fixes no call order.
 */
package app.dating.text;

import android.text.SpannableStringBuilder;

import com.melvania.velrerex.biz.dating.bean.TitleItem;

import java.util.LinkedList;
import java.util.List;

public interface ChatDisplayInfo {
    SpannableStringBuilder getStyledHeader();

    SpannableStringBuilder getStyledFooter();

    long getStartTime();

    String getBackgroundUrl();

    String getCoverUrl();

    List<String> getImageUrls();

    String getSubtitle();

    String getDescription();

    /**
     * Takes three boxed Longs, so a caller may pass null; how a null is treated is up to each
     * implementation.
     */
    SpannableStringBuilder getFormattedDuration(Long date, Long toDate, Long activity);

    String getLabel();

    String getIconUrl();

    SpannableStringBuilder getStyledSummary();

    String getBadgeText();

    String getTitleText();

    LinkedList<TitleItem> getTitleItems();

    String getActionText();

    SpannableStringBuilder getStyledHint();

    String getLeaveHintText();

    SpannableStringBuilder getStyledNotice();

    SpannableStringBuilder getStyledTip();

    SpannableStringBuilder getStyledBanner();

    String getBannerText();

    SpannableStringBuilder getStyledStatus();

    boolean isVisible();

    String getCaption();

    String getContent2();

    SpannableStringBuilder getStyledContent();

    String getSecondaryText();

    SpannableStringBuilder getStyledSecondary();

    String getExtraText();

    /**
     * Has the same three boxed Long parameters as getFormattedDuration, with the same null
     * concern.
     */
    SpannableStringBuilder getStyledCountdown(Long date, Long toDate, Long activity);

    SpannableStringBuilder getStyledPrefix();

    List<String> getImageList();

    SpannableStringBuilder getStyledMiddle();

    long getDuration();

    String getAltText();

    SpannableStringBuilder getStyledLabel();

    String getUrlText();

    SpannableStringBuilder getStyledFooterText();

    /**
     * The short argument picks a date-time parse mode whose meaning is set by the implementation.
     */
    SpannableStringBuilder getStyledAt(short dateTimeParseMode);

    String getSubject();

    String getPreview();

    String getTimeText();

    String getRegion();

    String getGenderText();

    long getRedPacketGrabTime();

    boolean isExpanded();

    String getSignature();

    boolean isSelected();

    boolean isFirst();
}
