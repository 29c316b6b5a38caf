/*
 * Receives a loaded bitmap from Glide and shares it to QQ, either through the system share path or
 * through the QQ SDK. A failed load shows the network-failure toast and tells the share callback's
 * activity that sharing failed. A successful load on platform 2 with `shareBean.getSys() == 1`
 * hands the bitmap straight to `shareHelper.shareIntent`. Every other case first writes the bitmap
 * as a JPEG into `Pictures/img_share`, then passes that file's path to
 * `shareHelper.tencent.shareToQQ`. The `shareHelper` fields `context`, `callback` and `tencent`
 * are shared with the rest of the sharing code.
 */
package app.coroutine.context;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.support.Logger;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class QqShareImageCallback extends SimpleTarget
{
    public final ShareHelper shareHelper;
    /**
     * Platform 2 is the QQ chat branch and 3 is the QQ space branch. Any other value still writes
     * the image file but shares nothing.
     */
    public final int   platform;
    public final ShareBean shareBean;

    public QqShareImageCallback(ShareHelper selfPtr, int platform, ShareBean shareBean)
    {
        this.shareHelper = selfPtr;
        this.platform = platform;
        this.shareBean = shareBean;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable)
    {
        super.onLoadFailed(errorDrawable);
        ToastUtil.showToast(this.shareHelper.context.getResources().getString(R.string.fail_to_net));
        if (this.shareHelper.callback != null) {
            // The callback must really be a `CCMRoomBaseNewActivity.ShareCallback`; any other
            // non-null type makes this cast throw.
            CCMRoomBaseNewActivity.ShareCallback mListener = (CCMRoomBaseNewActivity.ShareCallback) this.shareHelper.callback;
            mListener.activity.onShareFailed();
        }
    }

    @Override
    public void onResourceReady(Object object, Transition transition)
    {
        Bitmap bitmap = (Bitmap)object;

        // The system share path is taken only for platform 2 with sys 1. Platform 3 with sys 1
        // still goes through the file and the SDK.
        if ((2 == this.platform)
                && (this.shareBean.getSys()==1)){
            this.shareHelper.shareIntent("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity","QQ","","",1,bitmap);
        } else {
            File tempFile = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsoluteFile()
                    , "/img_share/");
            boolean tempFileDirExists = tempFile.exists();
            // `savePath` is true only when the folder was missing and `mkdirs` created it. If the
            // folder is missing and `mkdirs` fails, both flags are false, so nothing is shared and
            // no failure callback fires.
            boolean savePath = !tempFile.exists()?tempFile.mkdirs():false;
            String path;
            FileOutputStream fOut = null;
            if(savePath || tempFileDirExists){
                path = StringBuildHelper
                        .appendTimeMillis(StringBuildHelper.newBuilderWithString("share_"),".jpg");
                File file = new File(tempFile, path);

                Logger logger = Logger.instance;
                file.getAbsolutePath();
                Objects.requireNonNull(logger);

                try {
                    fOut = new FileOutputStream(file);
                    // The JPEG is written at quality 100 and flushed before `shareToQQ`, so the
                    // file is complete on disk when QQ reads it by its `imageLocalUrl` path.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    if(2 == this.platform){//qq
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        params.putString("imageLocalUrl", file.getAbsolutePath());
                        params.putString("appName", this.shareHelper.context.getString(com.umeng.umzid.R.string.app_name));
                        // The QQ branch sends `cflag` 2 and the QQ space branch sends 1; the other
                        // bundle keys are the same in both branches.
                        params.putInt("cflag", 2);
                        // remember which channel the share went to
                        CommonParams.shareType = 4;
                        // The context is cast to `Activity`, so this needs an Activity context.
                        // `shareHelper` is passed as the listener that receives the share result;
                        // `shareType` (4 here, 5 for QQ space) is set just before this call.
                        this.shareHelper.tencent.shareToQQ((Activity)this.shareHelper.context, params, this.shareHelper);
                    }else if(3 == this.platform){
                        //发送到qq空间
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        params.putString("imageLocalUrl", file.getAbsolutePath());
                        params.putString("appName", this.shareHelper.context.getString(com.umeng.umzid.R.string.app_name));
                        params.putInt("cflag", 1);
                        CommonParams.shareType = 5;
                        this.shareHelper.tencent.shareToQQ((Activity)this.shareHelper.context, params, this.shareHelper);
                    }
                } catch (Exception e){
                    Objects.requireNonNull(Logger.instance);
                }
                finally {
                    // The stream is closed only after `shareToQQ` has been called, because the
                    // share starts inside the try block.
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException ee) {
                            ee.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
