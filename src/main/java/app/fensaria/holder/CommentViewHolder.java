/*
 * Holds the content text and image views of one comment row, found by id once in the constructor.
 * It also caps the width of the row's text layout at the screen width minus 80 dp.
 */
package app.fensaria.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CustomTextViewLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public SimpleDraweeView image;

    public CommentViewHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.sweet_circle_comment_item_content);
        image = itemView.findViewById(R.id.sweet_circle_comment_item_img);
        CustomTextViewLayout layout = itemView.findViewById(R.id.sweet_circle_comment_item_text_layout);
        // On a 1080-px screen at density 3, 80 dp is 240 px, so the cap is 840 px.
        layout.setMaxWidth((int) (ScreenMetrics.screenWidth - ScreenUtil.dip2px(80)));
    }
}
