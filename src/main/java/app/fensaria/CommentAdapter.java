/*
 * Adapts a list of FensaRiaComment to RecyclerView rows of one text view each. The list and
 * ownerUid are public fields set by the holder, and ownerUid must be set before binding for the
 * owner highlight to apply.
 */
package app.fensaria;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaComment;

import java.util.List;

/**
 * The few comments shown under a moment in the list: each row is the writer's name, then the
 * comment text, or for a gift "送你“gift”Xcount". Names are drawn in grey, and the moment owner's
 * own comments in the theme colour.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public List<FensaRiaComment> comments;
    /** Uid of the moment's writer. */
    public String ownerUid;

    public CommentAdapter(Context context, List<FensaRiaComment> comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return comments == null ? 0 : comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.sweet_circle_list_item_comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FensaRiaComment comment = comments.get(position);
        // A null name becomes empty, so the span range below stays inside the text.
        String name = comment.getUname() == null ? "" : comment.getUname();
        String body;
        // The constant comes first, so a null type falls through to the text branch. Example: gift
        // "rose" with count 2 gives the body 送你“rose”X2.
        if ("gift".equals(comment.getType())) {
            body = "送你“" + comment.getGiftname() + "”X" + comment.getGiftnum();
        } else {
            body = comment.getContent() == null ? "" : comment.getContent();
        }
        // The name and body are joined by a full-width colon.
        SpannableStringBuilder text = new SpannableStringBuilder(name).append("：").append(body);
        // With ownerUid null, no row gets the highlight colour.
        int nameColor = ownerUid != null && ownerUid.equals(comment.getUid())
                ? Color.parseColor("#FF346F") : Color.parseColor("#999999");
        // The span runs from 0 to name.length() + 1, covering the name and the colon. Example:
        // "Ann" colours 0..4, "Ann：", and the body keeps the default colour; an empty name colours
        // only the colon.
        text.setSpan(new ForegroundColorSpan(nameColor), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.text.setText(text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.sweet_circle_list_item_comment_row_text);
        }
    }
}
