/*
 * Adapts the room's chat message list to a RecyclerView, choosing one of five row layouts from
 * each message's ChatMessageType. getItemViewType maps the message type to a view type,
 * onCreateViewHolder inflates the matching layout, and MessageViewHolder looks up only that
 * layout's views. onBindViewHolder then builds the row text as spans. Rows that show a level badge
 * and honor icons get leading spaces from buildIndent, sized by the dp margin that bindHonor
 * returns. bindText puts the text and the sender's uid, mystery and nickname tags on the same view
 * that is passed to each ClickSpan.
 */
package app.live.room;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CustomTextViewLayout;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;
import java.util.Objects;

import app.coroutine.context.CommonParams;
import app.support.Logger;
import app.config.ServerUrls;
import app.state.SessionState;
import live.room.state.ChatMessageType;
import app.util.ToastUtil;
import lib.text.span.SpannableBuilder;
import lib.text.span.listener.SpanClickListener;
import lib.text.span.unit.ClickSpan;
import lib.text.span.unit.TextSpan;

public class RoomMsgAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<RoomMsgBean> messages;
    public SpanClickListener linkListener;
    public com.bumptech.glide.request.RequestOptions imageOptions;
    /**
     * Width in pixels of one space character at 13sp, measured once in the constructor;
     * buildIndent divides pixel margins by it.
     */
    public float spaceWidth;
    /**
     * Indent in dp that bindHonor adds when the cost level badge is shown.
     */
    public int baseIndent;
    public Context context;

    public RoomMsgAdapter(Context context, List<RoomMsgBean> msgs, SpanClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = msgs;
        this.linkListener = listener;
        // 等级图标占用的宽度(dp)
        baseIndent = 35;
        // Shared Glide options for honor icons and share images: placeholder resource 0, no
        // crossfade animation, and disk caching of both source and transformed images.
        imageOptions = new com.bumptech.glide.request.RequestOptions().placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // A throwaway TextView supplies the paint for a 13sp font, so the measured space width
        // matches only rows whose text is also drawn at 13sp.
        TextView tmp = new TextView(context);
        tmp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        Paint paint = tmp.getPaint();
        spaceWidth = paint.measureText(" ");
    }

    /**
     * Converts a dp margin to a run of spaces at least that wide, rounding the count up. Example:
     * if dip2px(35) gives 105 px and a space is 10 px wide, (105 + 10 - 1) / 10 = 11.4, which
     * truncates to 11 spaces, or 110 px, covering the margin. A margin of 0 gives an empty string.
     */
    public final String buildIndent(int customMargin) {
        int spaceCount = (int) ((ScreenUtil.dip2px(customMargin) + spaceWidth - 1) / spaceWidth);
        StringBuilder spaceBuilder = new StringBuilder();
        for (int i = 0; i < spaceCount; i++) {
            spaceBuilder.append(" ");
        }

        return spaceBuilder.toString();
    }

    /**
     * Picks the target view by row style. Share rows get only the text. Gift-style rows also get
     * the sender tags and pass leftMargin, in pixels, to textLayout. All other rows put the tags
     * and text on contentText. isShare wins if both flags are set.
     */
    public final void bindText(boolean isShare, boolean isGiftStyle, CharSequence charSequence, int leftMargin, RoomMsgBean bean, MessageViewHolder holder) {
        if (isShare) {
            holder.shareText.setText(charSequence);
        } else if (isGiftStyle) {
            holder.messageText.setTag(R.id.room_msg_tag_uid, bean.getUid());
            holder.messageText.setTag(R.id.room_msg_tag_mystery, bean.getMystery());
            holder.messageText.setTag(R.id.room_msg_tag_nickname, bean.getNickname());

            holder.messageText.setText(charSequence);
            holder.textLayout.setLeftMargin(leftMargin);
        } else {
            holder.contentText.setTag(R.id.room_msg_tag_uid, bean.getUid());
            holder.contentText.setTag(R.id.room_msg_tag_mystery, bean.getMystery());
            holder.contentText.setTag(R.id.room_msg_tag_nickname, bean.getNickname());
            holder.contentText.setText(charSequence);
        }
    }

    /**
     * Shows or hides the cost level badge and rebuilds the honor icon row, returning the total dp
     * width they take so the caller can indent the text by it. Example: a non-mystery sender with
     * honors of width 60 and 40 gives 35 + (30 + 4) + (20 + 4) = 93 dp, while a mystery sender
     * with no honors gives 0.
     */
    public final int bindHonor(MessageViewHolder holder, RoomMsgBean bean) {
        //等级
        int marginLeft = 0;
        // A mystery value of 1 hides the badge and adds no indent; richCostLevelText stays hidden
        // in both branches.
        if (bean.getMystery() == 1) {
            holder.costLevelText.setVisibility(View.GONE);
            holder.richCostLevelText.setVisibility(View.GONE);
        } else {
            holder.costLevelText.setVisibility(View.VISIBLE);
            holder.richCostLevelText.setVisibility(View.GONE);
            marginLeft += baseIndent;
            CommonParams.showCostLevel(holder.costLevelText, bean.getCostlevel(), context);
        }

        if (bean.getHonor() != null && bean.getHonor().size() > 0) {
            holder.honorLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so icons from the previously bound message must be cleared
            // before this message's icons are added.
            holder.honorLayout.removeAllViews();

            for (HonorRoom honor : bean.getHonor()) {

                // Each icon is half the honor's width in dp by 15 dp, with a 4 dp right margin;
                // integer division makes a width of 45 give 22. The two additions to marginLeft
                // below use the same numbers, so the indent matches the icon row.
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(honor.getWidth() / 2), ScreenUtil.dip2px(15));
                ivParams.rightMargin = ScreenUtil.dip2px(4);

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(ivParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                holder.honorLayout.addView(imageView);

                ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", honor.getHid()))
                        .apply(imageOptions)
                        .into(imageView);

                marginLeft += honor.getWidth() / 2;
                marginLeft += 4;
            }
        } else {
            holder.honorLayout.setVisibility(View.GONE);
        }

        return marginLeft;
    }

    /**
     * System, SystemNoble, Master and InRoom map to 1; Gift and Thumbsup map to 2; Share and
     * WheelSurfAward map to 3; RedBagSended and WheelSurfBao map to 4. Every other type, including
     * Normal, Danmu, Win and Follow, maps to 0. onCreateViewHolder and MessageViewHolder must use
     * the same numbering.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessageType type = messages.get(position).getType();
        if (type == ChatMessageType.System || type == ChatMessageType.SystemNoble || type == ChatMessageType.Master || type == ChatMessageType.InRoom) {
            return 1;
        }
        if (type == ChatMessageType.Gift || type == ChatMessageType.Thumbsup) {
            return 2;
        }
        if (type == ChatMessageType.Share || type == ChatMessageType.WheelSurfAward) {
            return 3;
        }
        if (type == ChatMessageType.RedBagSended || type == ChatMessageType.WheelSurfBao) {
            return 4;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught, for example Color.parseColor rejecting a
        // malformed nickname color. This stops only that row's binding instead of crashing the
        // list.
        try {
            int viewType = getItemViewType(position);
            MessageViewHolder mHolder = (MessageViewHolder) holder;
            RoomMsgBean mBean = messages.get(position);
            // Falls back to a light grey name color when the message carries none.
            int nameColor = TextUtils.isEmpty(mBean.getNicknameColor()) ? 0xFFDEDEDE : Color.parseColor(mBean.getNicknameColor());
            int customLeftMargin = 0;
            if (viewType == 0) {
                // View type 0 rows set text only for Normal, Danmu, Win and Follow; these three
                // branches differ only in the text after the nickname.
                if (mBean.getType() == ChatMessageType.Normal || mBean.getType() == ChatMessageType.Danmu) {
                    customLeftMargin = 0;
                    //等级
                    customLeftMargin = bindHonor(mHolder, mBean);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    // The leading spaces reserve horizontal room matching the badge and honor icon
                    // widths from bindHonor, so the nickname begins after them.
                    TextSpan mSpan = new TextSpan(buildIndent(customLeftMargin) + mBean.getNickname() + ": ", nameColor);
                    // Only the nickname span is clickable. Its ClickSpan is bound to contentText,
                    // the view that bindText tags with the sender's uid, mystery flag and
                    // nickname.
                    mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan(mBean.getMsg(), 0xFFFFFFFF));
                    bindText(false, false, mBuilder.build(), ScreenUtil.dip2px(customLeftMargin), mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.Win) {
                    customLeftMargin = bindHonor(mHolder, mBean);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(buildIndent(customLeftMargin) + mBean.getNickname() + ": ", nameColor);
                    mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan("中奖啦！" + CommonParams.formatCoin(mBean.getWinCoin()) + "元宝已入账！", 0xFF78EEFF));
                    bindText(false, false, mBuilder.build(), ScreenUtil.dip2px(customLeftMargin), mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.Follow) {
                    customLeftMargin = bindHonor(mHolder, mBean);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(buildIndent(customLeftMargin) + mBean.getNickname() + ": ", nameColor);
                    mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan("关注了主播", 0xFF78EEFF));
                    bindText(false, false, mBuilder.build(), ScreenUtil.dip2px(customLeftMargin), mBean, mHolder);
                }
            } else if (viewType == 1) {
                if (mBean.getType() == ChatMessageType.System) {
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    // System and Master rows render the same way: the nickname as a prefix, then
                    // the message text, with neither part clickable.
                    mBuilder.append(new TextSpan(mBean.getNickname() + ": ", 0xFFFFEB45));
                    mBuilder.append(new TextSpan(mBean.getMsg(), 0xFF78EEFF));
                    bindText(false, false, mBuilder.build(), 0, mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.SystemNoble) {
                    // SystemNoble text joins a fixed prefix, the title of the message's room, the
                    // clickable nickname and the message. A message without a room throws here,
                    // and the catch below ends the binding.
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    mBuilder.append(new TextSpan("系统消息: ", 0xFFFFEB45));
                    mBuilder.append(new TextSpan(mBean.getRoom().getTitle(), 0xFFFFFFFF));
                    TextSpan mSpan = new TextSpan(mBean.getNickname(), nameColor);
                    mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan(mBean.getMsg(), 0xFFFFFFFF));
                    bindText(false, false, mBuilder.build(), 0, mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.Master) {
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    mBuilder.append(new TextSpan(mBean.getNickname() + ": ", 0xFFFFEB45));
                    mBuilder.append(new TextSpan(mBean.getMsg(), 0xFF78EEFF));
                    bindText(false, false, mBuilder.build(), 0, mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.InRoom) {
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(mBean.getNickname() + "  ", 0xFFFFEB45);
                    mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan("进入房间", 0xFF3FFCB3));
                    bindText(false, false, mBuilder.build(), 0, mBean, mHolder);
                }
            } else if (viewType == 2) {
                if (mBean.getType() == ChatMessageType.Gift) {
                    // Gift rows get the badge and honors as view type 0 rows do, plus a gift image
                    // set on giftImage.
                    customLeftMargin = bindHonor(mHolder, mBean);
                    //礼物
                    //gif
                    com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                    controllerBuilder.setAutoPlayAnimations(true);
                    com.facebook.drawee.controller.AbstractDraweeControllerBuilder uriBuilder = controllerBuilder.setUri(ServerUrls.getGiftUrl(mBean.getGiftId()));
                    // Passing the recycled view's current controller lets Fresco reuse it rather
                    // than build a new one on every bind.
                    uriBuilder.setOldController(mHolder.giftImage.getController());
                    com.facebook.drawee.controller.AbstractDraweeController controller = uriBuilder.build();
                    mHolder.giftImage.setController(controller);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(buildIndent(customLeftMargin) + mBean.getNickname() + ": ", nameColor);
                    // In gift-style rows the click span and tags go on messageText rather than
                    // contentText, which is null for view type 2.
                    mSpan.clickSpan = new ClickSpan(mHolder.messageText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan(mBean.getMsg(), 0xFFFDFF62));
                    bindText(false, true, mBuilder.build(), ScreenUtil.dip2px(customLeftMargin), mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.Thumbsup) {
                    customLeftMargin = bindHonor(mHolder, mBean);
                    //点赞
                    Uri uri = Uri.parse("res://" + context.getPackageName() + "/2131231863");
                    mHolder.giftImage.setImageURI(uri);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(buildIndent(customLeftMargin) + mBean.getNickname() + ": ", nameColor);
                    mSpan.clickSpan = new ClickSpan(mHolder.messageText, linkListener);
                    mBuilder.append(mSpan);
                    mBuilder.append(new TextSpan("我点亮了", 0xFF78EEFF));
                    bindText(false, true, mBuilder.build(), ScreenUtil.dip2px(customLeftMargin), mBean, mHolder);
                }
            } else if (viewType == 3) {
                if (mBean.getType() == ChatMessageType.Share) {
                    ToastUtil.glideWith(context).load(R.drawable.room_msg_item_share_icon).apply(imageOptions).into(mHolder.shareImage);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    // The session uid is compared as a string. The current user's own share shows
                    // the invite text without a click span or tags.
                    if (mBean.getUid().equals(SessionState.getInstance().uid + "")) {
                        mBuilder.append(new TextSpan(mBean.getNickname() + "分享了直播间  ", 0xFF8FFF3D));
                        mBuilder.append(new TextSpan("我也要分享", 0xFFF6FF01));
                    } else {
                        mBuilder.append(new TextSpan(mBean.getNickname() + "分享了直播间  ", 0xFF8FFF3D));
                        TextSpan mSpan = new TextSpan("我也要分享", 0xFFF6FF01);
                        mSpan.clickSpan = new ClickSpan(mHolder.shareText, linkListener);
                        mBuilder.append(mSpan);
                        // In share rows the uid tag holds a fixed marker instead of a user id; the
                        // wheel and red bag rows below use the same approach.
                        mHolder.shareText.setTag(R.id.room_msg_tag_uid, "unit_share");
                        mHolder.shareText.setTag(R.id.room_msg_tag_mystery, mBean.getMystery());
                    }
                    bindText(true, false, mBuilder.build(), 0, mBean, mHolder);
                } else if (mBean.getType() == ChatMessageType.WheelSurfAward) {
                    ToastUtil.glideWith(context).load(R.drawable.room_msg_item_to_award).apply(imageOptions).into(mHolder.shareImage);
                    SpannableBuilder mBuilder = new SpannableBuilder();
                    TextSpan mSpan = new TextSpan(mBean.getMsg(), 0xFFFDFF62);
                    mSpan.clickSpan = new ClickSpan(mHolder.shareText, linkListener);
                    mBuilder.append(mSpan);
                    mHolder.shareText.setTag(R.id.room_msg_tag_uid, "unit_wheel_surf_award");
                    bindText(true, false, mBuilder.build(), 0, mBean, mHolder);
                }
            } else if (viewType == 4) {
                // View type 4 sets contentText directly instead of calling bindText, so only the
                // uid tag is set, and only for RedBagSended and WheelSurfBao. The whole message
                // text is clickable.
                SpannableBuilder mBuilder = new SpannableBuilder();
                TextSpan mSpan = new TextSpan(mBean.getMsg(), 0xFFFFFFFF);
                mSpan.clickSpan = new ClickSpan(mHolder.contentText, linkListener);
                mBuilder.append(mSpan);
                if (mBean.getType() == ChatMessageType.RedBagSended) {
                    mHolder.contentText.setTag(R.id.room_msg_tag_uid, "unit_red_bag_get");
                } else if (mBean.getType() == ChatMessageType.WheelSurfBao) {
                    mHolder.contentText.setTag(R.id.room_msg_tag_uid, "unit_wheel_surf_bao");
                }
                mHolder.contentText.setText(mBuilder.build());
            }
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for the view type from getItemViewType; 0 and any unexpected value
        // fall back to the type 0 layout.
        View view = null;

        if (viewType == 1) {
            view = inflater.inflate(R.layout.room_msg_item_1, parent, false);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.room_msg_item_2, parent, false);
        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.room_msg_item_3, parent, false);
        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.room_msg_item_4, parent, false);
        } else {
            view = inflater.inflate(R.layout.room_msg_item_0, parent, false);
        }

        MessageViewHolder holder = new MessageViewHolder(view, viewType);

        return holder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds only the views that exist in the inflated layout for its view type. Fields for other
     * types stay null, so each bind branch must use the views of its own type.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        // 类型0、1、4：用到这个
        public TextView contentText;

        // 类型2：用到这3个
        public CustomTextViewLayout textLayout;
        public TextView messageText;
        public SimpleDraweeView giftImage;
        // 类型3：用到这2个
        public TextView shareText;
        public ImageView shareImage;

        //荣耀+等级
        public LinearLayout honorLayout;
        public TextView costLevelText;
        public TextView richCostLevelText;

        public MessageViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == 1) {
                contentText = itemView.findViewById(R.id.room_msg_item_text);
            } else if (viewType == 2) {
                textLayout = itemView.findViewById(R.id.room_msg_item_text_layout);
                messageText = itemView.findViewById(R.id.room_msg_item_content);
                giftImage = itemView.findViewById(R.id.room_msg_item_img);
            } else if (viewType == 3) {
                CustomTextViewLayout shareText = itemView.findViewById(R.id.room_msg_item_share_layout);
                this.shareText = itemView.findViewById(R.id.room_msg_item_share_content);
                this.shareImage = itemView.findViewById(R.id.room_msg_item_share_img);
            } else if (viewType == 4) {
                contentText = itemView.findViewById(R.id.room_msg_item_text);
            } else {
                contentText = itemView.findViewById(R.id.room_msg_item_text);
            }

            // Badge and honor views are looked up only for view types 0 and 2, the only rows where
            // onBindViewHolder calls bindHonor.
            if (viewType == 0 || viewType == 2) {
                LinearLayout iconLayout = itemView.findViewById(R.id.room_msg_item_icon_layout);
                honorLayout = itemView.findViewById(R.id.room_msg_item_honor_layout);
                costLevelText = itemView.findViewById(R.id.room_msg_item_cost_level);
                richCostLevelText = itemView.findViewById(R.id.room_msg_item_rcost_level);
            }
        }

    }
}
