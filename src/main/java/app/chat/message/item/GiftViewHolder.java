/*
 * Binds a gift message row. It places the bubble left or right by message direction, resolves the
 * gift's picture and name, loads the picture through Fresco, and fills the name, points and label
 * lines. Picture and name come from the attachment when both are set; otherwise they come from
 * GiftCache, first the current gift list and then the offline list, with the URL built from the
 * gift id. Server texts carried in the attachment take precedence over each locally composed line.
 * isSpecialGift reads the attachment that bindView stores, so it depends on bindView having run on
 * this holder.
 */
package app.chat.message.item;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.chat.attachment.GiftAttachment;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.config.ServerUrls;
import app.gift.cache.GiftCache;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.util.Objects;

/**
 * 送礼物消息
 */
public class GiftViewHolder extends MessageViewHolder {

	/**
	 * Set on each bindView and read afterwards by isSpecialGift and onItemClick.
	 */
	public GiftAttachment giftAttachment;
	public RelativeLayout giftLayout;
	public RelativeLayout giftParent;
	public SimpleDraweeView giftIcon;
	public SimpleDraweeView giftIcon2;
	public TextView pointsText;
	public TextView giftNameText;
	public TextView labelText;

	@Override
	public int getLayoutId() {
		return R.layout.msg_item_gift;
	}

	@Override
	public void findViews() {
		giftLayout = (RelativeLayout) findView(R.id.im_gift_layout);
		giftParent = (RelativeLayout) findView(R.id.giftParent);
		giftIcon = (SimpleDraweeView) view.findViewById(R.id.im_gift_icon);
		giftIcon2 = (SimpleDraweeView) view.findViewById(R.id.im_gift_icon2);
		pointsText = (TextView) view.findViewById(R.id.im_gift_b);
		giftNameText = (TextView) view.findViewById(R.id.im_gift_name);
		labelText = (TextView) view.findViewById(R.id.im_gift_text_label);
	}

	@Override
	public void bindView() {
		// The cast assumes giftParent sits in a LinearLayout; its gravity decides which side of
		// the row the bubble hugs.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) giftParent.getLayoutParams();
		if (isReceivedMessage()) {
			lp.gravity = Gravity.LEFT;
			giftLayout.setBackgroundResource(R.drawable.im_gift_receive);
		} else {
			lp.gravity = Gravity.RIGHT;
			giftLayout.setBackgroundResource(R.drawable.im_gift_send);
		}

		giftAttachment = (GiftAttachment) message.getAttachment();

		String giftUrl = "";
		String giftName = "";

		// Both fields must be non-empty to skip the cache; if only one is set, both values come
		// from the cache instead.
		if (!TextUtils.isEmpty(giftAttachment.pic) && !TextUtils.isEmpty(giftAttachment.giftName)) {
			giftUrl = giftAttachment.pic;
			giftName = giftAttachment.giftName;
		} else {
			//礼物图片地址
			IMGiftBean.IMGift curGift = null;

			//先从最新的列表中查找
			for (int i = 0; i < GiftCache.getInstance().getImGifts().size(); i++) {
				if (giftAttachment.giftId.equals(GiftCache.getInstance().getImGifts().get(i).getGiftid())) {
					curGift = GiftCache.getInstance().getImGifts().get(i);
					break;
				}
			}

			//是否在下线的礼物中,否则
			if (curGift==null&&GiftCache.getInstance().offGifts != null) {
				for (int i = 0; i < GiftCache.getInstance().offGifts.size(); i++) {
					if (giftAttachment.giftId.equals(GiftCache.getInstance().offGifts.get(i).getGiftid())) {
						curGift = GiftCache.getInstance().offGifts.get(i);
						break;
					}
				}
			}

			// If neither list matches, giftUrl and giftName stay empty, so no picture is loaded
			// and the name line begins with an empty name.
			if (curGift != null) {
				giftUrl = ServerUrls.getGiftUrlByName(curGift.getGiftid());
				giftName = curGift.getName();
			}
		}

		// Resetting first means a recycled holder hides the second icon unless this gift shows it
		// again.
		giftIcon2.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(giftUrl)) {
			com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
			pipelineBuilder.setAutoPlayAnimations(true);
			com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = pipelineBuilder.setUri(giftUrl);
			// Passing the previous controller lets Fresco reuse the view's existing drawee setup
			// when it swaps in the new image.
			controllerBuilder.setOldController(giftIcon.getController());
			com.facebook.drawee.controller.AbstractDraweeController controller = controllerBuilder.build();
			// For this one gift id the picture is shown in giftIcon2 instead of giftIcon, and the
			// bubble is pushed down by 18dp.
			if ("6031".equals(giftAttachment.giftId)) {
				giftIcon2.setVisibility(View.VISIBLE);
				com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineBuilder1 = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
				pipelineBuilder1.setAutoPlayAnimations(true);
				com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder1 = pipelineBuilder1.setUri(giftUrl);
				controllerBuilder1.setOldController(giftIcon2.getController());
				com.facebook.drawee.controller.AbstractDraweeController controller1 = controllerBuilder1.build();
				giftIcon2.setController(controller1);

				//贴贴礼物: 把上方的bubble向下移动一点
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();
				layoutParams.topMargin = ScreenUtil.dip2px(18);
				giftLayout.setLayoutParams(layoutParams);

			} else {
				giftIcon.setController(controller);
			}
		}

		//发送和收到礼物的状态栏更新
		String priceStr;
		// If either server text is present, the one for this direction is shown even when that one
		// is null. Otherwise the name is followed by " ×" and the count; for example, name Rose
		// with count 3 gives "Rose ×3".
		if(null != giftAttachment.recvGiftContent  || null != giftAttachment.sendGiftContent ) {
			giftNameText.setText((isReceivedMessage()) ? giftAttachment.recvGiftContent : giftAttachment.sendGiftContent);
		}else{
			giftNameText.setText(StringBuildHelper.newBuilderConcatStrings(giftName, " ×").append(giftAttachment.getGiftNum()).toString());
		}

		if (isReceivedMessage()) {
			// With no server tips, a received gift shows "+", then the bean value, then the points
			// suffix; for example, bean 20 gives "+20" followed by the suffix.
			if (null == giftAttachment.recvGiftTips) {
				StringBuilder stringBuilder = StringBuildHelper.newBuilderWithString("+").append(giftAttachment.bean).append("积分");
				priceStr = stringBuilder.toString();
			} else {
				priceStr = giftAttachment.recvGiftTips;
			}

			pointsText.setText(priceStr);
			pointsText.setVisibility(View.VISIBLE);

			String recvGiftTitle = giftAttachment.recvGiftTitle;

			// With no server title, sexLabel 1 picks a wording based on whether the current user
			// is a man, and any other value picks a neutral wording.
			if (null == recvGiftTitle) {
				if (giftAttachment.sexLabel == 1) {
					if (SessionState.getInstance().isMan()) {
						labelText.setText("女生送的礼物");
					} else {
						labelText.setText("男生送的礼物");
					}
				} else {
					labelText.setText("用户送的礼物");
				}
			} else {
				labelText.setText(recvGiftTitle);
			}

		} else {
			// A sent gift shows the points line only when the server supplied send tips.
			if (null == giftAttachment.sendGiftTips) {
				pointsText.setVisibility(View.GONE);
			} else {
				pointsText.setText(giftAttachment.sendGiftTips);
				pointsText.setVisibility(View.VISIBLE);
			}

			String sendGiftTitle = giftAttachment.sendGiftTitle;
			if (null == sendGiftTitle) {
				if (giftAttachment.sexLabel == 1) {
					if (SessionState.getInstance().isMan()) {
						labelText.setText("送给女生的礼物");
					} else {
						labelText.setText("送给男生的礼物");
					}
				} else {
					labelText.setText("送给用户的礼物");
				}
			} else {
				labelText.setText(sendGiftTitle);
			}
		}
	}

	@Override
	public boolean isSpecialGift() {
		return "6031".equals(giftAttachment.giftId);
	}

	@Override
	public int getMinWidth() {
		return 0;
	}

	@Override
	public int getSpanSize() {
		return 0;
	}

	@Override
	public void onItemClick() {
		String giftId = giftAttachment.giftId;
		MessageAdapter.SessionHolder sessionHolder = ((MessageAdapter) adapter).sessionHolder;
		int num = Integer.valueOf(giftId).intValue();
		Objects.requireNonNull((ChatPresenter.ChatAudioListener) sessionHolder);
	}
}
