// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the view shown when the shop page could not be loaded.
package com.ixdetec.bqmmsdk.ui.store;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorLayout extends LinearLayout {
    public ErrorLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("Loading failed");
        addView(text);
    }
}
