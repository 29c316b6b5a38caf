/*
 * Routes a click on the options sheet by comparing the clicked view with the sheet's three
 * buttons, so one listener instance serves all of them. Only the delete path leads to a request,
 * through DeleteDynamicClickListener, and only once the user confirms.
 */
package app.fensaria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.my.activity.CCMReportActivity;

import app.ui.dialog.MessageDialog;
import e.c0.a.z.y.fensaria.FensaRiaOptionsDialog;

/**
 * The three buttons of a moment's options sheet. Each closes the sheet first; "not interested"
 * takes the moment out of the list, "report" opens the report screen for it, and "delete" asks
 * for confirmation before the delete request is sent.
 */
public final class DynamicOptionClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;
    public final FensaRiaOptionsDialog optionsDialog;
    public final FensaRiaDynamic dynamic;
    public final int position;

    public DynamicOptionClickListener(FensaRiaAdapter adapter, FensaRiaOptionsDialog optionsDialog, FensaRiaDynamic dynamic, int position) {
        this.adapter = adapter;
        this.optionsDialog = optionsDialog;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The sheet closes before any action, whichever button was hit.
        optionsDialog.dismiss();
        // The activity is needed only for report and delete; removing the moment from the list
        // works without it.
        Activity activity = adapter.activityRef.get();
        if (v == optionsDialog.nounButton) {
            // position was fixed when the listener was built, so an index that is out of range by
            // now is ignored.
            if (position >= 0 && position < adapter.items.size()) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound so their positions stay right. Example:
                // with 5 items, removing position 1 leaves 4, and rows 1 to 3 (count 3) are
                // refreshed.
                adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
            }
        } else if (v == optionsDialog.reportButton) {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, CCMReportActivity.class);
            // The report screen receives the report type, the author's uid and the dynamic id.
            intent.putExtra("reportType", CCMReportActivity.ReportType.CLOSECIRCLEDYNAMIC);
            intent.putExtra("touid", dynamic.getUid());
            intent.putExtra("dynamicId", dynamic.getDynamic_id());
            activity.startActivity(intent);
        } else if (v == optionsDialog.deleteButton) {
            if (activity == null) {
                return;
            }
            final MessageDialog dialog = new MessageDialog(activity);
            dialog.setContentText("确定删除这条动态吗？");
            // The confirm button hands the dynamic id, the dialog and the position on to
            // DeleteDynamicClickListener.
            dialog.setPositiveButton("删除", new DeleteDynamicClickListener(adapter, dynamic.getDynamic_id(), dialog, position));
            // Cancel only closes the confirmation; nothing is sent.
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
