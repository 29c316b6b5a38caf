/*
 * Base holder for a feed post row. The constructor first asks the subclass to inflate its
 * type-specific layout into the row's ViewStub. It then looks up the shared header, body and
 * footer views and sets up a nested vertical comment list with an empty CommentAdapter. Because
 * inflateStub runs inside this constructor, it executes before a subclass's field initializers and
 * constructor body. A subclass field with an explicit initializer would therefore overwrite
 * whatever inflateStub stored in it.
 */
package app.fensaria.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.LikeView;
import com.melvania.velrerex.biz.sweetcircle.view.ExpandTextView;

import app.fensaria.CommentAdapter;

import java.util.ArrayList;

public abstract class FensaRiaViewHolder extends RecyclerView.ViewHolder {
    /**
     * header
     */
    // 头像
    public ImageView photo;
    public View recommend;
    // 用户名
    public TextView name;
    // 等级logo
    public TextView level;
    public TextView status;
    // 发布时间
    public TextView time;
    // 关注
    public View follow;
    /**
     * body
     */
    // 文本内容区
    public ExpandTextView content;

    /**
     * The view type passed in by the caller, the same value handed to inflateStub.
     */
    public int viewType;

    /**
     * footer
     */
    public ImageView loveIcon;
    public LikeView loveAnim;
    public TextView loveNum;
    public TextView viewNum;
    public View gift;
    public View msg;
    public View option;
    public RecyclerView commentList;
    public View commentLayout;
    public View commentMore;


    public FensaRiaViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        ViewStub viewStub =
                itemView.findViewById(R.id.sweet_circle_list_item_viewstub);
        // Runs before the lookups below, so the subclass layout is already part of itemView. The
        // shown subclasses throw IllegalArgumentException when the stub is missing.
        inflateStub(viewType, viewStub);
        photo = itemView.findViewById(R.id.sweet_circle_list_item_photo);
        name = itemView.findViewById(R.id.sweet_circle_list_item_name);
        level = itemView.findViewById(R.id.sweet_circle_list_item_level);
        recommend = itemView.findViewById(R.id.sweet_circle_list_item_recommend);
        status = itemView.findViewById(R.id.sweet_circle_list_item_status);
        time = itemView.findViewById(R.id.sweet_circle_list_item_time);
        follow = itemView.findViewById(R.id.sweet_circle_list_item_follow);
        content = itemView.findViewById(R.id.sweet_circle_list_item_content);
        loveIcon = itemView.findViewById(R.id.sweet_circle_list_item_love);
        loveAnim = itemView.findViewById(R.id.sweet_circle_list_item_love_anim);
        loveNum = itemView.findViewById(R.id.sweet_circle_list_item_love_num);
        viewNum = itemView.findViewById(R.id.sweet_circle_list_item_view_num);
        gift = itemView.findViewById(R.id.sweet_circle_list_item_gift);
        msg = itemView.findViewById(R.id.sweet_circle_list_item_msg);
        option = itemView.findViewById(R.id.sweet_circle_list_item_option);
        commentLayout = itemView.findViewById(R.id.sweet_circle_list_item_comment_layout);
        commentList = itemView.findViewById(R.id.sweet_circle_list_item_comment_list);
        // Disabling nested scrolling leaves scroll gestures and flings to the outer list while the
        // comment list lays out inside the row.
        commentList.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes to the adapter's contents do not change this list's own
        // size.
        commentList.setHasFixedSize(true);
        CommentAdapter adapter;
        // The adapter is not kept in a field, so comments must reach it through
        // commentList.getAdapter().
        adapter = new CommentAdapter(itemView.getContext(), new ArrayList<>());
        commentList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        commentList.setAdapter(adapter);
        commentMore = itemView.findViewById(R.id.sweet_circle_list_item_comment_more);
    }

    // inflates the type-specific image layout into the item's stub
    public abstract void inflateStub(int viewType, ViewStub viewStub);
}
