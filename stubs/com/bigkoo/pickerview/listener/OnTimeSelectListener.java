// Stand-in for the picker library's time listener (com.bigkoo.pickerview.listener.OnTimeSelectListener):
// called with the picked date when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
