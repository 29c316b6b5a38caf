/*
 * Shows a bottom-anchored dialog that lists hang-up reasons and reports the one tapped. The
 * constructor turns null texts into empty strings, copies the reasons and wires a vertical
 * RecyclerView to an inner ReasonAdapter. The adapter binds one row per reason and hides the
 * divider on the last row. Each row gets a ReasonClickListener that passes that row's text to the
 * dialog's listener. The cancel area only dismisses the dialog.
 */
package app.dating.ui2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

import app.support.Logger;
import app.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HangupReasonDialog extends BaseDialog {
    public final Context context;
    public final String titleText;
    public final String subtitleText;
    public final List<String> reasons;
    public final String cancelText;
    /**
     * The constructor leaves this null, so callers assign it after construction and before any row
     * is tapped.
     */
    public ReasonCallback listener;

    public interface ReasonCallback {
        void onSelect(String reason);
    }

    public HangupReasonDialog(Context context, String titleText, String subtitleText, String cancelText, List<String> reasons) {
        super(context, R.style.msDialogTheme);
        // Null arguments become an empty list or empty strings, so neither the fields nor
        // getItemCount see null from here.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        if (subtitleText == null) {
            subtitleText = "";
        }
        if (titleText == null) {
            titleText = "";
        }
        if (cancelText == null) {
            cancelText = "";
        }
        this.context = context;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelText = cancelText;
        // The caller's list is copied, so later changes to that argument do not change the rows
        // shown.
        this.reasons = new ArrayList<>();
        this.reasons.addAll(reasons);
        Window window = getWindow();
        // When getWindow returns null, the fields are still set but no views are bound, so the
        // dialog has no content.
        if (window != null) {
            window.setContentView(R.layout.dialog_hangup_reason);
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            // A full-width sheet as tall as its content.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            TextView dialogTitle = (TextView) findViewById(R.id.dialog_hangup_reason_title);
            TextView dialogSubtitle = (TextView) findViewById(R.id.dialog_hangup_reason_subtitle);
            TextView dialogCancel = (TextView) findViewById(R.id.txt_hangup_reason_cancel);
            View dialogcancelText = findViewById(R.id.dialog_hangup_reason_cancel);
            dialogTitle.setText(this.titleText);
            dialogSubtitle.setText(this.subtitleText);
            dialogCancel.setText(this.cancelText);
            // The click target is the cancel container, not the text view inside it.
            dialogcancelText.setOnClickListener(new DismissClickListener(this));
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_hangup_reason_recyclerview);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new ReasonAdapter(context));
        }
    }

    /**
     * Holds the row's text and divider views; the adapter fills both right after inflating.
     */
    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public View lineView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ReasonAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        // 供外部点击监听器访问所属对话框
        public final HangupReasonDialog outer = HangupReasonDialog.this;

        public ReasonAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching, so the RecyclerView adds the row itself.
            View view = this.inflater.inflate(R.layout.belmezo_hangup_reason_item, parent, false);
            ReasonViewHolder holder = new ReasonViewHolder(view);
            holder.contentView = (TextView) view.findViewById(R.id.belmezo_hangup_reason_content);
            // The divider is looked up by the id named line in the ucrop R class. If findViewById
            // finds nothing, lineView is null and the visibility call below throws inside the
            // inner try.
            holder.lineView = view.findViewById(com.yalantis.ucrop.R.id.line);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
            try {
                String reason = HangupReasonDialog.this.reasons.get(position);
                // The listener holds the text for this position, so a click reports the reason
                // bound to the row at that time.
                viewHolder.contentView.setOnClickListener(new ReasonClickListener(this, reason));
                viewHolder.contentView.setText(reason);
                try {
                    // Only the last row hides its divider. With three reasons, rows 0 and 1 keep
                    // it and row 2 hides it.
                    if (position == getItemCount() - 1) {
                        viewHolder.lineView.setVisibility(View.GONE);
                    } else {
                        viewHolder.lineView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                // Any other binding failure, such as an out-of-range position, is caught here, and
                // the row keeps whatever it showed before.
                Objects.requireNonNull(Logger.instance);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the dialog's reasons list and is zero when that list is null.
            return HangupReasonDialog.this.reasons == null ? 0 : HangupReasonDialog.this.reasons.size();
        }
    }

}
