// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): text view that shows a BQMM message content array as readable text.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;

import org.json.JSONArray;

public class BQMMMessageText extends TextView {
    public BQMMMessageText(Context context) {
        super(context);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(String text, String type, JSONArray content) {
        setText(content != null ? BQMMMessageHelper.getMsgCodeString(content) : text);
    }
}
