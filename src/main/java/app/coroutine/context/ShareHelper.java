/*
 * Shares a ShareBean through one of four numbered channels, or through a plain Android send
 * intent. share() picks the path by channel. Channels 0 and 1 load an image as a Bitmap with Glide
 * and hand it to WechatShareImageCallback. Channels 2 and 3 first check that the
 * com.tencent.mobileqq package is installed, then either load the bean's image into
 * QqShareImageCallback or pass a link bundle to the Tencent SDK with this object as its listener.
 * The listener methods report the outcome with a toast and write the static share state in
 * CommonParams. shareIntent() is a separate path that sends text or an image through ACTION_SEND.
 */
package app.coroutine.context;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.util.ToastUtil;
import com.melvania.velrerex.bean.ShareBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.umzid.R;

import app.support.Logger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.k.a.GlideRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 分享.
 */

public class ShareHelper implements IUiListener{
    /**
     * Created on the first channel 2 or 3 share and reused by later calls on this helper.
     */
    public Tencent tencent;
    public ShareCallback callback;
    /**
     * Used for Glide, the package manager and starting activities; the link shares on channels 2
     * and 3 also cast it to Activity.
     */
    public Context context;

    public ShareHelper(Context context){
        this.context = context;
    }

    /**
     * Channel values other than 0 to 3 match no case and do nothing.
     */
    public void share(final ShareBean shareBean, int shareChannel) {
        switch (shareChannel) {
            case 0:
            case 1: {
                boolean hasImg = !TextUtils.isEmpty(shareBean.getImg());

                // Prefers the bean's own image and falls back to its icon URL; hasImg tells the
                // callback which one it received.
                String imgUrl = hasImg ? shareBean.getImg() : shareBean.getImageIconURL();

                GlideRequest<Bitmap> bitmapGlideRequest = ToastUtil.glideWith(context)
                        .asBitmap();
                bitmapGlideRequest.load(imgUrl);
                bitmapGlideRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new WechatShareImageCallback(this, hasImg, shareBean, shareChannel));
                break;
            }
            case 2://QQ好友
            case 3: //QQ空间
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context );
                }

                // Scans every installed package for an exact name match; a null list counts as not
                // installed.
                PackageManager manager = context.getPackageManager();
                List<PackageInfo> pkgList = manager.getInstalledPackages(0);

                boolean hasInstalled = false;

                if (pkgList != null) {
                    for (int i = 0; i < pkgList.size(); i++) {
                        PackageInfo pI = pkgList.get(i);
                        if (pI.packageName.equals("com.tencent.mobileqq")) {
                            hasInstalled = true;
                            break;
                        }
                    }
                }


                // Without the client only a toast is shown and nothing is shared.
                if (!hasInstalled) {
                    ToastUtil.showToast("您还未安装QQ客户端");
                } else if (!TextUtils.isEmpty(shareBean.getImg())) {
                    // 如果是分享图片
                    GlideRequest<Bitmap> bitmapGlideRequest = ToastUtil.glideWith(context)
                            .asBitmap();
                    // A non-empty image takes priority over the link share for both channel 2 and
                    // channel 3.
                    bitmapGlideRequest.load(shareBean.getImg());
                    bitmapGlideRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new QqShareImageCallback(this, shareChannel, shareBean));
                } else if (shareChannel == 2) {
                    // 如果是分享到qq好友
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", shareBean.getShareTitle());
                    params.putString("summary",
                            shareBean.getShareContent());
                    params.putString("targetUrl", shareBean.getTargetUrl());
                    params.putString("imageUrl",
                            shareBean.getImageIconURL());
                    params.putString("appName",
                            context.getString(R.string.app_name));
                    // Marks a friend share with 4, while the Qzone path uses 5; onCancel and
                    // onError set it back to 1.
                    CommonParams.shareType = 4;
                    // The cast needs the helper to have been built with an Activity, otherwise a
                    // ClassCastException is thrown.
                    tencent.shareToQQ((Activity) context, params, this);

                } else if (shareChannel == 3) {
                    // 如果是分享到QQ空间
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", shareBean.getShareTitle());
                    params.putString("summary",
                            shareBean.getShareContent());
                    params.putString("targetUrl", shareBean.getTargetUrl());

                    ArrayList<String> image = new ArrayList<>();

                    image.add(shareBean.getImageIconURL());
                    // Unlike the friend share, the Qzone bundle takes imageUrl as a list of
                    // strings.
                    params.putStringArrayList("imageUrl", image);

                    CommonParams.shareType = 5;

                    tencent.shareToQzone((Activity) context, params, this);
                }
                break;
        }
    }



    @SuppressLint("NewApi")
    public final void shareIntent(String packName, String className, String uiName,
                             String subject, String content_text, int type, Bitmap bmp) {
        boolean hasInstalled = false;
        // An empty packName skips the install check and later opens a chooser instead of a fixed
        // component. The check here ignores case, unlike the exact match in share().
        if (!packName.isEmpty()) {
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> pkgList = manager.getInstalledPackages(0);

            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equalsIgnoreCase(packName)) {
                    hasInstalled = true;
                    break;
                }
            }

            if (!hasInstalled) {
                ToastUtil.showToast("请先安装" + uiName);
                return;
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Type 0 sends text and type 1 sends the bitmap; any other type sends an intent with
        // neither a MIME type nor extras.
        if (type == 0) {// text
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content_text);
        } else if (type == 1) {
            shareIntent.setType("image/*");
            // Writes the bitmap into the media store to get a content URI; if that returns null,
            // the intent goes out with no stream attached.
            String strUri = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bmp, null, null);
            if (strUri != null) {
                Uri uri = Uri.parse(strUri);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }

        // Required by startActivity when the context is not an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!packName.isEmpty()) {
            // className must name an activity inside packName for the explicit launch to resolve.
            shareIntent.setComponent(new ComponentName(packName,
                    className));
            context.startActivity(shareIntent);
        } else {
            // The subject doubles as the chooser title.
            shareIntent = Intent.createChooser(shareIntent, subject);
            context.startActivity(shareIntent);
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("取消分享");
        // Cancel and error both reset shareState and shareType to 1.
        CommonParams.shareState = 1;
        CommonParams.shareType = 1;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.showToast("分享成功");
        // Further success handling is left to CommonParams.onShareComplete.
        CommonParams.onShareComplete();
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.showToast("分享失败");
        Logger logger = Logger.instance;
        int errorCode = e.errorCode;
        Objects.requireNonNull(logger);
        CommonParams.shareState = 1;
        CommonParams.shareType = 1;
    }

    public interface ShareCallback {
        }
}
