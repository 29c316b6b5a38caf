/*
 * Sends a downloaded file to a WeChat chat through the WeChat open SDK once the download finishes.
 * On success it posts work to the UI thread of the topmost Activity; that work reads the whole
 * file into memory, wraps it in a file message with the title and sends it. A failed download only
 * shows a toast with the reason, and start, progress and cancel events are ignored.
 */
package app.install.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import e.download.okhttp.FileDownloadCallback;
import app.res.ids.ActivityStack;

import com.commonLib.ContextApplication;
import app.util.ToastUtil;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * 微信文件分享回调处理类
 * 用于处理文件下载完成后通过微信分享文件的逻辑
 */
public class WeChatFileShareCallback extends FileDownloadCallback {
    /**
     * 文件路径，表示要分享的文件在本地的存储路径
     */
    public final String filePath;
    /**
     * 分享标题，表示分享内容的标题
     */
    public final String title;

    /**
     * The file that gets read and shared is the filePath stored here, not the path passed to
     * onSuccess.
     */
    public WeChatFileShareCallback(String filePath, String title) {
        super();
        this.filePath = filePath;
        this.title = title;
    }

    @Override
    public void onFail(String string) {
        ToastUtil.showToast("文件下载失败，请稍后重试 " + string);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {

    }

    /**
     * If there is no top Activity, or it is not a BaseActivity, nothing is shared and no message
     * is shown.
     */
    @Override
    public void onSuccess(String filePath) {
        // 获取当前活动的Activity
        AppCompatActivity activity = ActivityStack.getInstance().top();

        // 检查Activity是否为BaseActivity的实例
        if (activity instanceof BaseActivity) {
            // 在UI线程中执行分享到微信的操作
            ((BaseActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 获取应用上下文
                    Context context = ContextApplication.appContext;

                    // 获取文件路径和分享标题
                    String path = WeChatFileShareCallback.this.filePath;
                    String title1 = title;

                    // 初始化微信API
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                    // The app must be registered with the SDK before sendReq is called.
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    // 检查微信是否安装
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.showToast("您还未安装微信客户端");
                    } else {
                        // 创建文件对象
                        WXFileObject file = new WXFileObject();
                        // If reading fails, the exception is printed and buffer stays null, but
                        // the message is still built with the file path and sent.
                        byte[] buffer = null;

                        // 读取文件数据
                        try {
                            FileInputStream fin = new FileInputStream(path);
                            ByteArrayOutputStream fout = new ByteArrayOutputStream();
                            int c;
                            // Reads one byte per call until read returns -1 at the end of the
                            // file, so the whole file ends up in memory.
                            while ((c = fin.read()) != -1) {
                                fout.write(c);
                            }
                            buffer = fout.toByteArray();
                            fout.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 设置文件数据和路径
                        file.fileData = buffer;
                        file.filePath = path;

                        // 创建微信消息
                        WXMediaMessage msg = new WXMediaMessage(file);
                        msg.title = title1;

                        // 创建发送消息请求
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction id,
                        // which the SDK returns with its response.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneSession sends the message to a chat session rather than to
                        // moments or favorites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        // 发送消息到微信
                        api.sendReq(req);
                    }
                }
            });
        }
    }
    @Override
    public void onCancel() {
    }
}
