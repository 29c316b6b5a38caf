// Stand-in for the picker library's wheel (com.contrarywind.view.WheelView): a scrolling wheel built on the
// platform NumberPicker, showing its adapter's items (each followed by an optional label).
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends NumberPicker {
    private WheelAdapter adapter;
    private String label = "";

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = Math.max(adapter.getItemsCount(), 0);
        String[] shown = new String[Math.max(count, 1)];
        shown[0] = "";
        for (int i = 0; i < count; i++) {
            shown[i] = adapter.getItem(i) + label;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setWrapSelectorWheel(false);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Text put after every item; the items are shown again with it. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        if (adapter != null) {
            int current = getValue();
            setAdapter(adapter);
            setValue(current);
        }
    }
}
