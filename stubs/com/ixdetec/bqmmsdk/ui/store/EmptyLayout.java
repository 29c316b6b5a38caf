// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the view shown when a shop list has no entries.
package com.ixdetec.bqmmsdk.ui.store;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyLayout extends LinearLayout {
    public EmptyLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("Nothing here");
        addView(text);
    }
}
