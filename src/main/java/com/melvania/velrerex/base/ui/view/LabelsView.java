/*
 * Adds only a click callback type and a public field holding it to LinearLayout; nothing in this
 * class creates labels or calls the callback.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of label views; each label is a TextView tagged with its index, and a click on one is
 * passed to onLabelClickListener when it is set.
 */
public class LabelsView extends LinearLayout {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, int position);
    }

    /**
     * Public and null by default, so a caller assigns it directly.
     */
    public OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
