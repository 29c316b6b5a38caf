/*
 * Customer service screen. A static start method first asks the server for the service page URL
 * and opens this activity only if one comes back. The activity shows that page in a progress
 * WebView and exposes a JavaScript object for title updates and app routing. Links to the same
 * host as the home URL stay in the WebView, while other links go to outside apps. File inputs on
 * the page open an image picker, and the picked result is handed back through a stored callback in
 * onActivityResult.
 */
package com.melvania.velrerex.biz.h5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.ProgressWebView;
import com.melvania.velrerex.bean.http.CustomServiceResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.install.ui.LinkRouter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.chat.model.ChatHelper;
import app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 客服相关
 */
@Keep
public class CCMKeFuActivity extends BaseActivity implements View.OnClickListener
{
    private String title;
    private ProgressWebView mWebView;
    private TextView regTitle;
    private RelativeLayout backImg;
    /**
     * The page calls pageTitle and pageJump through the JavaScript object registered under this
     * name.
     */
    private String CLIENTTOHTML = "clientToHtml";

    /**
     * Pending file-chooser callbacks: each is set when a picker opens and cleared once a result is
     * delivered, so it is answered only once.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Request codes that let onActivityResult tell which callback type a picker result belongs to.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Posts the common parameters plus isfrom to the config endpoint. A network failure shows a
     * toast. On success the screen opens only when result is 1 and the data carries a URL; any
     * other response does nothing.
     */
    public static void start(final String from, final Context context)
    {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("isfrom", from);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/customservice/cfg"), new RequestParams(params),
                new LegacyJsonResponseHandler(CustomServiceResponse.class)
                {

                    @Override
                    public void onFailure(Throwable error)
                    {
                        ToastUtil.showToast(context.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response)
                    {
                        if (response.getResult() == 1)
                        {
                            CustomServiceResponse result = (CustomServiceResponse) response;
                            if (result.getData() != null && result.getData().getUrl() != null)
                            {
                                Intent intent = new Intent(context, CCMKeFuActivity.class);
                                // These are the same extra keys that onCreate and
                                // initEventListener read back: hall_master_data for the URL and
                                // title for the header.
                                intent.putExtra("hall_master_data", result.getData().getUrl());
                                intent.putExtra("title", "咨询客服");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean keyboardEnable()
    {
        return true;
    }

    /**
     * Needs initView to have run first, since it uses backImg and mWebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initEventListener()
    {
        String url = getIntent().getStringExtra("hall_master_data");

        backImg.setOnClickListener(this);

        // 支持JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (ChatHelper.isNetworkAvailable(this))
        {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        else
        {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The ProgressWebView listener turns a page alert into a toast and confirms it at once.
        mWebView.setWebChromeClientListener(new ProgressWebView.JsDialogListener()
        {
            @Override
            public boolean onJsAlert2(WebView view, String url, String message, JsResult result)
            {

                ToastUtil.showToast(message);

                result.confirm();
                return true;
            }
        });

        mWebView.addJavascriptInterface(this, CLIENTTOHTML);
        // The alert dialog here cannot be cancelled, but result.confirm runs right after show, so
        // the script continues without waiting for the button.
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("xxx提示").setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.setIcon(R.mipmap.ic_launcher);
                AlertDialog alert = builder.create();
                alert.show();
                result.confirm();
                return true;
            }

            // for android5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                // Returning true takes ownership of the callback, which must then be answered
                // exactly once in onActivityResult.
                onenFileChooseImpleForAndroid(filePathCallback);
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageFinished(WebView view, String url)
            {
                dismissProgerssDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Host comparison ignores case: a home host of a and a link host of A match, so
                // the link loads in this WebView. A different host, or a missing home URL, sends
                // the link to an outside app via ACTION_VIEW.
                Uri target = Uri.parse(url);
                String home = getIntent().getStringExtra("hall_master_data");
                String homeHost = home == null ? null : Uri.parse(home).getHost();
                if (homeHost != null && homeHost.equalsIgnoreCase(target.getHost()))
                {
                    view.loadUrl(url);
                }
                else
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                // Always true, so the WebView never navigates on its own and every load goes
                // through the branches above.
                return true;
            }

        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        mWebView.loadUrl(url);

    }

    /**
     * Called from page script off the UI thread, so the header change is posted; an empty title
     * shows the app name instead.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void pageTitle(String title)
    {
        final String titlePage = title;

        mWebView.post(new Runnable()
        {

            @Override
            public void run()
            {

                if (TextUtils.isEmpty(titlePage))
                {
                    regTitle.setText(R.string.app_name);
                }
                else
                {
                    CCMKeFuActivity.this.title = titlePage;
                    regTitle.setText(CCMKeFuActivity.this.title);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void pageJump(String type, String params)
    {
        // Hands LinkRouter only a weak reference to this activity, together with the type and
        // params from the page.
        LinkRouter.routeByName(new WeakReference<>(this), type, params);
    }

    /**
     * 打开图片选择对话框 for android < 5.0
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg)
    {
        // The callback is stored before the chooser starts, so onActivityResult can answer it
        // under FILECHOOSER_RESULTCODE.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i
                .setType("image/*");//模糊搜索类型
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

    /** 打开图片选择对话框 for android >= 5.0*/
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback)
    {
        // Wraps an image-only GET_CONTENT intent in a chooser and stores the array callback, so
        // onActivityResult can answer it under the second request code.
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent,
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Each branch returns early when no callback is pending. A cancelled pick or missing data
     * gives null to the single-Uri callback and an empty array to the array callback. One picked
     * image gives that one Uri, for example new Uri[]{uri}. Clearing the field afterwards leaves
     * room for the next picker request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        if (requestCode == FILECHOOSER_RESULTCODE)//版本<5.0
        {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
        else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5)//版本>=5.0
        {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();
            if (result != null)
            {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            }
            else
            {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Goes back only when the history has an earlier entry (current index above 0); otherwise the
     * key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((mWebView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && mWebView.copyBackForwardList().getCurrentIndex() > 0)
        {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * title must be read before initView, which shows it, and initView must run before
     * initEventListener, which uses the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_banner_webview_layout);
        title = getIntent().getStringExtra("title");

        initView();
        initEventListener();
    }

    public void initView()
    {
        regTitle = (TextView) findViewById(R.id.top_title);
        backImg = (RelativeLayout) findViewById(R.id.top_back);
        mWebView = findViewById(R.id.webviewabout);

        // Uses the default header text when no title extra was given.
        if (TextUtils.isEmpty(title))
        {
            regTitle.setText("详情");
        }
        else
        {
            regTitle.setText(title);
        }

        backImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            // When there is no history, hides the soft keyboard if the WebView is attached to a
            // window, then finishes.
            case R.id.top_back:
                if (mWebView.canGoBack())
                {
                    mWebView.goBack();
                }
                else
                {

                    if (mWebView != null && mWebView.getWindowToken() != null)
                    {
                        InputMethodManager imm = (InputMethodManager) mWebView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
                    }

                    finish();
                }
                break;
            default:
                break;
        }

    }

}
