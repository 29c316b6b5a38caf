/*
 * Turns a date picked in the birthday picker into two outputs on CCMPerfectInfoActivity: a styled
 * label in the birthdayTv view and a year-month-day string in its birthday field. Calendar splits
 * the date into fields. Month and day are padded for display only. A set of spans then colours and
 * sizes fixed character ranges of the label.
 */
package app.ui.profile;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.ids.ViewIds;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.commonLib.ContextApplication;
import com.luck.picture.lib.tools.ScreenUtils;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the picked date as styled text and stores it in birthday.
 */
public final class BirthdayPickListener implements OnTimeSelectListener {
    /**
     * The activity supplies both the birthdayTv view and the birthday field written on each pick.
     */
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onTimeSelect(Date date, View view) {
        // These are typed as Object so each can hold either a padded String or a boxed Integer;
        // StringBuilder.append prints both as plain digits.
        Object monthText;
        Object dayText;
        CCMPerfectInfoActivity ccmPerfectInfoActivity = this.activity;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are shown with a leading zero below 10
        if (month < 10) {
            monthText = "0" + month;
        } else {
            monthText = Integer.valueOf(month);
        }
        if (day < 10) {
            dayText = "0" + day;
        } else {
            dayText = Integer.valueOf(day);
        }
        // For 2001-03-07 this builds "2001  年      03  月      07  日": each number is followed by
        // two spaces, its unit character, then six spaces before the next number.
        String dateText = new StringBuilder().append(year).append("  年      ").append(monthText).append("  月      ").append(dayText).append("  日").toString();
        SpannableString spannableString = new SpannableString(dateText);
        // AbsoluteSizeSpan with one int argument takes pixels, so the 16 dp and 12 dp sizes are
        // first converted for the current screen density.
        int valueSize = ScreenUtils.dip2px(ContextApplication.appContext, 16.0F);
        int unitSize = ScreenUtils.dip2px(ContextApplication.appContext, 12.0F);
        // Values are opaque black at 16dp; the unit characters are grey at 12dp.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(valueSize), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Span offsets are fixed positions in the built label, so any change to the separator
        // strings or the number widths in the builder above means these offsets must be moved to
        // match.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(unitSize), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(valueSize), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 17, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(unitSize), 17, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(valueSize), 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 28, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(unitSize), 28, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) ccmPerfectInfoActivity.findViewById(ViewIds.birthdayTv)).setText(spannableString);
        // The birthday is not zero-padded. Month 3, day 7 gives "-3-7" here, but "03" and "07" on
        // screen.
        ccmPerfectInfoActivity.birthday = year + "-" + month + "-" + day;
    }

    /**
     * The activity reference is kept for each later pick; the listener holds no other state.
     */
    public BirthdayPickListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
