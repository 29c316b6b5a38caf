/*
 * Receives a loaded bitmap from Glide and shares it to WeChat chat or WeChat Moments, either as an
 * image or as a web page with a thumbnail. A failed load first notifies the share callback's
 * activity and then shows the network-failure toast. A successful load creates and registers a
 * WeChat API object and stops if the client is not installed. It then takes one of three paths.
 * For `imageOnly` with sys 1 it uses the system share intent. For `imageOnly` otherwise it sends
 * an SDK image message. When not `imageOnly` it sends an SDK web page message built from
 * `shareBean`. `shareScene` picks chat or Moments and sets `CommonParams.shareType` to 2 or 3 on
 * the SDK paths.
 */
package app.coroutine.context;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.support.Logger;
import app.util.ToastUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class WechatShareImageCallback extends SimpleTarget {
	public final ShareHelper shareHelper;
	/**
	 * When true the image itself is shared. When false the bitmap only supplies the thumbnail of a
	 * web page message.
	 */
	public final boolean imageOnly;
    public final ShareBean shareBean;
    /**
     * 0 is the chat screen and 1 is Moments. On the system share path any other value does
     * nothing. On the SDK paths the request is still sent, with the default scene, a null
     * transaction and `shareType` left unchanged.
     */
    public final int  shareScene;

    public WechatShareImageCallback(ShareHelper selfPtr, boolean imageOnly, ShareBean shareBean, int  shareScene)
    {
        this.shareHelper = selfPtr;
        this.imageOnly   = imageOnly;
        this.shareBean   = shareBean;
        this.shareScene  = shareScene;
    }
	
	@Override
	public void onLoadFailed(Drawable errorDrawable)
	{
		super.onLoadFailed(errorDrawable);

		if (this.shareHelper.callback != null) {
			// The callback must really be a `CCMRoomBaseNewActivity.ShareCallback`; any other
			// non-null type makes this cast throw.
			CCMRoomBaseNewActivity.ShareCallback mListener = (CCMRoomBaseNewActivity.ShareCallback) this.shareHelper.callback;
			mListener.activity.onShareFailed();
		}
		ToastUtil.showToast(this.shareHelper.context.getResources().getString(R.string.fail_to_net));
	}

    @Override
    public void onResourceReady(Object object, Transition transition)
    {
        Bitmap appBitmap = (Bitmap)object;
        IWXAPI shareWX  = null;

        try {
            // A new API object is created and registered on every ready bitmap, before the install
            // check needs it.
            shareWX = WXAPIFactory.createWXAPI(this.shareHelper.context, "YOUR_WECHAT_APP_ID", true);
            shareWX.registerApp("YOUR_WECHAT_APP_ID");
            // With no WeChat client the method only toasts and returns. The activity gets no
            // failure callback, and `shareType` keeps its previous value.
            if (!shareWX.isWXAppInstalled())
            {
                ToastUtil.showToast("您还未安装微信客户端"); return;
            }
            if(this.imageOnly){
                if (this.shareBean.getSys()==1) {
                    if (this.shareScene == 0) {
                        this.shareHelper.shareIntent("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI","微信","","",1,appBitmap);
                    } else if (this.shareScene ==1){
                        this.shareHelper.shareIntent("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI","微信","","",1,appBitmap);
                    }
                } else {
                    // 初始化一个WXImageObject对象，填充一个bitmap
                    WXImageObject imageObject  = new WXImageObject(appBitmap);
                    // The thumbnail is scaled to exactly 100x100 without keeping the aspect ratio,
                    // so an 800x400 image is squashed to half its width ratio.
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(appBitmap, 100, 100, true);
                    ByteArrayOutputStream thumbOS = new ByteArrayOutputStream();
                    //设置缩略图
                    thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumbOS);
                    // The PNG bytes are copied out here, so the message carries `thumbData` and no
                    // longer depends on `thumbBitmap` after it is recycled.
                    byte[] thumbData = thumbOS.toByteArray();
                    //初始化一个WXMediaMessage对象
                    final WXMediaMessage WXMessage = new WXMediaMessage(imageObject);
                    WXMessage.thumbData = thumbData;
                    //创建一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = WXMessage;
                    //判定分享入口
                    String shareTransaction = null;
                    if (this.shareScene == 0) {// 微信聊天界面
                        shareTransaction = "share_to_wechat";
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // remember which channel the share went to
                        CommonParams.shareType = 2;
                    } else if (this.shareScene == 1) {// 微信朋友圈界面
                        shareTransaction = "share_to_wechat_friends";
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        CommonParams.shareType = 3;
                    }
                    // The transaction string labels which scene the request was sent to, and it
                    // stays null for an unknown scene.
                    req.transaction = shareTransaction;
                    shareWX.sendReq(req);
                    // Only the scaled thumbnail is recycled; the loaded bitmap given to Glide is
                    // left alone.
                    thumbBitmap.recycle();
                }
            } else {
                // Builds the same 100x100 PNG thumbnail as the image branch, here for the web page
                // card.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(appBitmap, 100, 100, true);
                ByteArrayOutputStream thumbOS = new ByteArrayOutputStream();
                //设置缩略图
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumbOS);
                byte[] thumbData = thumbOS.toByteArray();
                //初始化一个WXWebpageObject，填充url
                WXWebpageObject webpage = new WXWebpageObject();
                // The link, title and description all come from `shareBean`; only the thumbnail
                // comes from the loaded image.
                webpage.webpageUrl = this.shareBean.getTargetUrl();
                //用WXWebpageObject对象初始化一个WXMediaMessage
                final WXMediaMessage WXMessage = new WXMediaMessage(webpage);
                //填充标题、描述、缩略图
                WXMessage.title = this.shareBean.getShareTitle();
                WXMessage.description = this.shareBean.getShareContent();
                WXMessage.thumbData = thumbData;
                //创建一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = WXMessage;
                //判定分享入口
                String shareTransaction = null;
                if (this.shareScene == 0) {// 微信聊天界面
                    shareTransaction = "share_to_wechat";
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    CommonParams.shareType = 2;
                } else if (this.shareScene == 1) {// 微信朋友圈界面
                    shareTransaction = "share_to_wechat_friends";
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    CommonParams.shareType = 3;
                }
                req.transaction = shareTransaction;
                shareWX.sendReq(req);
                thumbBitmap.recycle();
            }
        } catch (Exception e) {
            // Any exception from the API or from scaling is swallowed, with no toast and no
            // failure callback.
            Objects.requireNonNull(Logger.instance);
        }

    }

}
