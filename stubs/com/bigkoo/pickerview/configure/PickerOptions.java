// Stand-in for the picker library's options (com.bigkoo.pickerview.configure.PickerOptions): the settings a
// TimePickerView is built from, set by the caller as public fields.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    /** The kind of picker (2 is the time picker). */
    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which columns show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, true, true, true};
    /** True: each column's unit is shown once beside it; false: after every item. */
    public boolean isCenterLabel = true;
    /** Whether a tap outside the wheels or Back closes the picker. */
    public boolean cancelable = true;
    /** The date first shown; null means now. */
    public Calendar date;
    /** Where the picker is added; when null, the activity's content view. */
    public ViewGroup decorView;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
