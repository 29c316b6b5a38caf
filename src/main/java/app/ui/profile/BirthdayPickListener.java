package app.ui.profile;

import android.graphics.Color;
import android.text.SpannableString;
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
 * Shows the picked date as styled text and stores it in pendingKey.
 */
public final class BirthdayPickListener implements OnTimeSelectListener {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onTimeSelect(Date date, View view) {
        Object str;
        Object str2;
        CCMPerfectInfoActivity ccmPerfectInfoActivity = this.activity;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int i = instance.get(1);
        // Calendar months are zero-based, so 1 is added. Fields 1, 2 and 5 are YEAR, MONTH and
        // DAY_OF_MONTH.
        int i2 = instance.get(2) + 1;
        int i3 = instance.get(5);
        // Month and day are shown with a leading zero below 10
        if (i2 < 10) {
            str = "0" + i2;
        } else {
            str = Integer.valueOf(i2);
        }
        if (i3 < 10) {
            str2 = "0" + i3;
        } else {
            str2 = Integer.valueOf(i3);
        }
        // The span offsets below assume a 4-digit year. Year takes 0-3, 年 is at 6, the month
        // digits at 13-14, 月 at 17, the day digits at 24-25, and 日 at 28.
        String stringBuilder = new StringBuilder().append(i).append("  年      ").append(str).append("  月      ").append(str2).append("  日").toString();
        SpannableString spannableString = new SpannableString(stringBuilder);
        int dip2px = ScreenUtils.dip2px(ContextApplication.appContext, 16.0F);
        int dip2px2 = ScreenUtils.dip2px(ContextApplication.appContext, 12.0F);
        // Values are opaque black at 16dp; the unit characters are grey at 12dp. 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(-16777216), 0, 4, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px), 0, 4, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 6, 7, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px2), 6, 7, 33);
        spannableString.setSpan(new ForegroundColorSpan(-16777216), 11, 15, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px), 11, 15, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 17, 18, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px2), 17, 18, 33);
        spannableString.setSpan(new ForegroundColorSpan(-16777216), 22, 26, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px), 22, 26, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 28, 29, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px2), 28, 29, 33);
        ((TextView) ccmPerfectInfoActivity.findViewById(ViewIds.birthdayTv)).setText(spannableString);
        // The key is not zero-padded. Month 3, day 7 gives "-3-7" here, but "03" and "07" on
        // screen.
        ccmPerfectInfoActivity.pendingKey = i + "-" + i2 + "-" + i3;
    }

    public BirthdayPickListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
