/*
 * Handles taps on the report reasons list: it checks the position against the activity's reports,
 * marks that entry clicked and every other one unclicked, stores the index and redraws the list.
 */
package app.velrerex.my.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.my.activity.CCMReportActivity;

/**
 * Makes the tapped reason the only chosen one. A tap on the footer (below the reasons) is ignored.
 */
public class ReportItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMReportActivity activity;

    public ReportItemClickListener(CCMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reasons fill positions 0 to size-1, so with 4 reasons a footer tap arrives as position 4
        // and returns with nothing changed.
        if (position < 0 || position >= activity.reports.size()) {
            return;
        }
        for (int i = 0; i < activity.reports.size(); i++) {
            activity.reports.get(i).setClick(i == position);
        }
        activity.selectedIndex = position;
        activity.reportAdapter.notifyDataSetChanged();
    }
}
