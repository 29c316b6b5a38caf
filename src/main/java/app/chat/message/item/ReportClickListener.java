/*
 * Click listener for a report-warning row that opens CCMReportActivity to report the chat peer. It
 * passes the row's session id as "touid" and the USERINFORMATION report type.
 */
package app.chat.message.item;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMReportActivity;

public final class ReportClickListener implements View.OnClickListener {
    public ReportClickListener(ReportWarnViewHolder holder) {
        this.holder = holder;
    }

    public final ReportWarnViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Context and message are read from the holder at click time, so the holder's current
        // binding is used.
        ReportWarnViewHolder holder = this.holder;
        Intent reportIntent = new Intent(holder.context, CCMReportActivity.class);
        reportIntent.putExtra("touid", holder.message.getSessionId());
        reportIntent.putExtra("reportType", CCMReportActivity.ReportType.USERINFORMATION);
        holder.context.startActivity(reportIntent);
    }
}
