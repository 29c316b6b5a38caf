/*
 * Opens the report screen about the chat partner when the notice button is clicked;
 * EnergyQueryCallback subscribes it to the throttled click stream.
 */
package app.chat.p2p;

import android.content.Intent;

import com.melvania.velrerex.my.activity.CCMReportActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ReportOpener implements Consumer {
    
    public final EnergyQueryCallback presenter;
    
    public final String targetUid;
    
    @Override
    public final void accept(Object object) {
        EnergyQueryCallback callback = this.presenter;
        String uid = this.targetUid;
        // The click event carries no data that is used here.
        Object unused = object;
        Objects.requireNonNull(callback);
        // The fragment's context is used both to build the intent and to start the activity.
        Intent intent = new Intent(callback.chatFragment.getContext(), CCMReportActivity.class);
        intent.putExtra("touid", uid);
        // The report type is fixed to user information, and "touid" names the partner being
        // reported.
        intent.putExtra("reportType", CCMReportActivity.ReportType.USERINFORMATION);
        callback.chatFragment.getContext().startActivity(intent);
    }
    
    public ReportOpener(EnergyQueryCallback callback, String uid) {
        this.presenter = callback;
        this.targetUid = uid;
    }
}
