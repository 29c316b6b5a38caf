/*
 * Shows the help page in a ProgressWebView with JavaScript on, loaded by POSTing the login
 * manager's query string to /h5/help. A chrome listener and a WebViewClient built with the same
 * body are attached before the load starts. Both the top back area and the system back key step
 * back through the web history first, and close the screen only when no history is left. A
 * customer-service button opens CCMKeFuActivity with the "help_center" tag.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class CCMNewUserGuideActivity extends BaseActivity implements android.view.View.OnClickListener {

	public com.melvania.velrerex.base.ui.view.ProgressWebView webView;
	public android.widget.RelativeLayout backLayout;
	public android.widget.TextView titleView;

	public java.lang.String helpUrl;
	
    public android.widget.ImageView customerButton;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_banner_webview_layout);
		helpUrl = app.config.ServerUrls.buildHttpsUrl("/h5/help");
		titleView = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.top_title);
		backLayout = (android.widget.RelativeLayout) findViewById(com.melvania.velrerex.R.id.top_back);
        customerButton = (android.widget.ImageView) findViewById(com.melvania.velrerex.R.id.customer_btn);
		customerButton.setOnClickListener(this);
		titleView.setText(getString(com.melvania.velrerex.R.string.my_guide));
		webView = (com.melvania.velrerex.base.ui.view.ProgressWebView) findViewById(com.melvania.velrerex.R.id.webviewabout);

		backLayout.setOnClickListener(this);
		// This string is built once and used twice: it is passed to the WebViewClient, and it is
		// sent as the body of the first POST.
		java.lang.String postBody = app.login.LoginManager.getInstance().buildQueryParams();
		webView.getSettings().setJavaScriptEnabled(true);

		if (app.chat.model.ChatHelper.isNetworkAvailable(this)) {
			webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webView.setWebChromeClientListener(new com.melvania.velrerex.settings.callbacks.WebViewAlertListener(this));
		webView.setWebViewClient(new com.melvania.velrerex.settings.callbacks.UserGuideWebViewClient(this, postBody));
		webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		// postUrl takes the body as a byte array, so the query string is encoded as UTF-8 bytes
		// and sent as the POST body of the help URL.
		webView.postUrl(helpUrl, org.apache.http.util.EncodingUtils.getBytes(postBody, "UTF-8"));
        customerButton.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// History is checked first, so a page opened inside the help page is backed out of before
		// the activity closes.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case com.melvania.velrerex.R.id.top_back:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		case com.melvania.velrerex.R.id.customer_btn:
			com.melvania.velrerex.biz.h5.CCMKeFuActivity.start("help_center", this);
			break;
		default:
			break;
		}
	}

}
