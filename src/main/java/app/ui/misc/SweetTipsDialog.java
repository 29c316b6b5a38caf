/*
 * Dialog prompting the user to become a close friend of another user. The constructor builds the
 * whole view at once: it loads the image of the cached gift with id "50014", picks the title by
 * type and makes the dialog non-cancelable. onClick then closes it, sends that gift to userId
 * through the gift-send endpoint, or opens a web page inside the app.
 */
package app.ui.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.gift.cache.GiftCache;
import app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import e.k.a.GlideRequest;

/**
 * 类描述：密友对话框（查看动态/输入框输入内容弹出）
 */
public class SweetTipsDialog extends Dialog implements View.OnClickListener {

  public int type;//类型 1：查看动态 2：输入框输入
  public String userId;
  public TextView titleText, confirmButton, sweetPageLink;
  public ImageView closeButton, giftImage;
  /**
   * Held weakly so the dialog does not keep the activity alive; it is read again when the help
   * page is opened.
   */
  public WeakReference<Activity> activityRef;//context
  public ActionCallback callback;
  public IMGiftBean.IMGift gift;

  public SweetTipsDialog(WeakReference<Activity> context, String id, int type, ActionCallback callback) {
    // The activity is taken from the weak reference at construction, so it must still exist then.
    super(context.get(), R.style.msDialogTheme);
    this.type = type;
    this.activityRef = context;
    this.userId = id;
    this.callback = callback;
    Window window = SweetTipsDialog.this.getWindow();
    // Without a window nothing is set up; the views stay null and the dialog stays cancelable.
    if (window != null) {
      window.setContentView(R.layout.dialog_sweet_tips);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // Wrap-content in both directions sizes the window to the layout rather than the screen.
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
      giftImage = (ImageView) this.findViewById(R.id.left_giftimg);
      titleText = (TextView) this.findViewById(R.id.top_title);
      confirmButton = (TextView) this.findViewById(R.id.btn_text);
      sweetPageLink = (TextView) this.findViewById(R.id.to_sweet_page);
      closeButton = (ImageView) this.findViewById(R.id.dialog_close_btn);
      confirmButton.setOnClickListener(this);
      sweetPageLink.setOnClickListener(this);
      closeButton.setOnClickListener(this);
      // Linear scan of the cached gift list; the first entry whose id equals "50014" wins and ends
      // the loop. If none matches, gift stays null and no image loads.
      if (GiftCache.getInstance().getImGifts() != null) {
        for (int i = 0; i < GiftCache.getInstance().getImGifts().size(); i++) {
          if ("50014".equals(((IMGiftBean.IMGift) GiftCache.getInstance().getImGifts().get(i)).getGiftid())) {
            gift = (IMGiftBean.IMGift) GiftCache.getInstance().getImGifts().get(i);
            break;
          }
        }
      }
      if (gift != null) {
        // Glide loads the gift URL through the application context, caches the decoded resource on
        // disk and cross-fades it into the image view.
        GlideRequest<Drawable> request = ToastUtil.glideWith(ContextApplication.appContext).load(gift.getGiftUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(giftImage);
      }
      // Types other than 1 and 2 keep the title from the layout.
      if (type == 1) {
        titleText.setText("成为Ta的密友，查看Ta的动态吧");
      } else if (type == 2) {
        titleText.setText("成为Ta的密友，才可发送数字或图片");
      }
      // Neither back nor an outside touch closes it, so the close button or a dismiss call is the
      // way out.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dialog_close_btn://关闭按钮
        dismiss();
        break;
      case R.id.btn_text://确认按钮
        // The send request uses the shared common params plus the target user, gift "50014" and a
        // count of 1; the reply goes to CloseFriendResponseHandler with this dialog.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", userId);
        params.put("giftId", "50014");
        params.put("giftNum", "1");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(params), new CloseFriendResponseHandler(this, IMSendGiftNewResponse.class));
        break;
      case R.id.to_sweet_page://密友详情
        // Opens the web view activity with the help page's HTTPS URL passed under the
        // "hall_master_data" extra.
        Intent intent = new Intent(activityRef.get(), CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/h5/help/level_intimacy"));
        activityRef.get().startActivity(intent);
        break;
    }
  }

  public interface ActionCallback {
    void onAction();
  }
}
