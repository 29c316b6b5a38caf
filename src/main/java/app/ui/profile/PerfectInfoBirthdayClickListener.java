/*
 * RxJava consumer that opens the birthday picker on CCMPerfectInfoActivity. It hides the soft
 * keyboard, then builds a single TimePickerView with BirthdayPickListener as its select callback
 * and caches it in the activity's loadingDialog field. After that it attaches the picker's root
 * view to the decor view and plays its entry animation, unless the picker is already showing.
 */
package app.ui.profile;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

import java.util.Calendar;

import io.reactivex.functions.Consumer;

public final class PerfectInfoBirthdayClickListener implements Consumer {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void accept(Object obj) {
        CCMPerfectInfoActivity ccmPerfectInfoActivity = this.activity;
        // getSystemService can return null, so the keyboard is hidden only when an input method
        // service is present.
        Object systemService = ccmPerfectInfoActivity.getSystemService("input_method");
        if (systemService != null) {
            ((InputMethodManager) systemService).hideSoftInputFromWindow(ccmPerfectInfoActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (ccmPerfectInfoActivity.loadingDialog == null) {
            BirthdayPickListener birthdayPickListener = new BirthdayPickListener(ccmPerfectInfoActivity);
            PickerOptions options = new PickerOptions(2);
            options.context = activity;
            options.timeSelectListener = birthdayPickListener;
            // The six flags choose the wheels in year, month, day, hour, minute, second order:
            // only the date wheels are shown.
            options.type = new boolean[]{true, true, true, false, false, false};
            options.isCenterLabel = false;
            options.cancelable = true;
            // defaultBirthday's value sets the date the wheels open on; it must hold a Calendar,
            // or this cast throws.
            options.date = (Calendar) activity.defaultBirthday.getValue();
            activity.loadingDialog = new TimePickerView(options);
        }
        TimePickerView timePickerView = ccmPerfectInfoActivity.loadingDialog;
        timePickerView.prepareShow();
        // This check keeps a second tap from adding the same root view to the decor view again,
        // which would throw because a view can have only one parent.
        if (!timePickerView.isShowing()) {
            timePickerView.isShowing = true;
            ViewGroup viewGroup = timePickerView.rootView;
            timePickerView.mPickerOptions.decorView.addView(viewGroup);
            timePickerView.contentContainer.startAnimation(timePickerView.inAnim);
            timePickerView.rootView.requestFocus();
        }
    }

    public PerfectInfoBirthdayClickListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
