/*
 * Keeps the activity's lengthTv showing the full length of the report text after every edit; only
 * afterTextChanged does any work.
 */
package app.velrerex.my.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.my.activity.CCMReportActivity;

/**
 * Shows how many characters the report's own words have.
 */
public class ReportTextWatcher implements TextWatcher {
    public final CCMReportActivity activity;

    public ReportTextWatcher(CCMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.lengthTv != null) {
            // Shows the whole text's length, not the size of the change: typing a fourth character
            // shows 4, and clearing the text shows 0. Skipped while lengthTv is null.
            activity.lengthTv.setText(String.valueOf(s.length()));
        }
    }
}
