// Stand-in for the picker library's date/time picker (com.bigkoo.pickerview.view.TimePickerView): a panel of
// WheelViews (year 1900-2100, month, day fitted to the month, hour, minute, second; the columns PickerOptions.type
// asks for) with Cancel and OK, shown by adding rootView to the options' decorView. OK reports the picked date to
// the OnTimeSelectListener and closes; Cancel, Back or a tap outside (when cancelable) only close.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Builds a dimmed full-screen FrameLayout whose bottom panel holds Cancel and OK and one number
 * wheel per column chosen in PickerOptions.type, starting at options.date or now. Moving the year
 * or month wheel refits the day wheel to that month's length, and picked() rebuilds a Calendar
 * from the start date and the wheel values. OK passes picked() to the listener; OK, Cancel, and
 * Back or a tap outside (when cancelable) all close through dismiss(), which detaches rootView.
 */
public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] FIRST = {START_YEAR, 1, 1, 0, 0, 0};
    private static final int[] LAST = {END_YEAR, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    public final PickerOptions mPickerOptions;
    public final ViewGroup rootView;
    public final ViewGroup contentContainer;
    public final Animation inAnim;
    public boolean isShowing;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(0x60000000);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) dismiss();
        });
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !mPickerOptions.cancelable) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        rootView = root;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = content;

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(this::submit);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        content.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        boolean[] type = options.type != null ? options.type : new boolean[]{true, true, true, true, true, true};
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) continue;
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new NumericWheelAdapter(FIRST[i], LAST[i]));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (options.isCenterLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                row.addView(label);
            } else {
                wheel.setLabel(LABELS[i]);
            }
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener refit = (picker, oldVal, newVal) -> fitDays();
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(refit);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(refit);
        content.addView(row);

        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        inAnim = in;
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Finds where to show: the given decorView, or else the activity's content view. */
    public void prepareShow() {
        if (mPickerOptions.decorView == null && mPickerOptions.context instanceof Activity) {
            mPickerOptions.decorView = ((Activity) mPickerOptions.context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null || isShowing;
    }

    private void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(FIRST[i], Math.min(LAST[i], value)) - FIRST[i]);
        }
        fitDays();
        if (wheels[2] != null) {
            wheels[2].setValue(Math.min(date.get(Calendar.DAY_OF_MONTH), wheels[2].getMaxValue() + 1) - 1);
        }
    }

    /** Gives the day wheel as many days as the picked month has. */
    private void fitDays() {
        if (wheels[2] == null) return;
        int days = picked().getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2].getMaxValue() + 1 != days) {
            int day = wheels[2].getValue();
            wheels[2].setAdapter(new NumericWheelAdapter(1, days));
            wheels[2].setValue(Math.min(day, days - 1));
        }
    }

    /** The start date with each shown column replaced by its wheel's value. */
    private Calendar picked() {
        Calendar base = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        Calendar c = (Calendar) base.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null || i == 2) continue;
            c.set(FIELDS[i], wheels[i].getValue() + FIRST[i] - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue() + 1 : base.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void submit(View view) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(picked().getTime(), view);
        }
        dismiss();
    }

    /**
     * Detaches the panel at once with no exit animation, unlike the library, whose dismiss first
     * plays its out-animation and removes the view when that ends.
     */
    private void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        isShowing = false;
    }
}
