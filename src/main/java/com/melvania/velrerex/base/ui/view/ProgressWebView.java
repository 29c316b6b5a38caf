/*
 * A WebView that draws its own horizontal progress bar as a child view and routes page callbacks
 * through an inner chrome client. The constructor adds the bar, installs ProgressChromeClient and
 * sets storage and caching options. The client then shows, advances and hides the bar as the page
 * loads, and hands JavaScript alerts to any JsDialogListener that has been set. Each scroll moves
 * the bar to the new scroll offset so it stays at the visible top-left.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melvania.velrerex.R;

public class ProgressWebView extends WebView {
	/**
	 * Added as a child in the constructor; both ProgressChromeClient and onScrollChanged update
	 * it.
	 */
	public ProgressBar progressBar;

	public interface JsDialogListener{
		boolean onJsAlert2(WebView view, String url, String message, JsResult result);
	}

	/**
	 * While this is null, alerts fall back to the default WebChromeClient handling.
	 */
	public JsDialogListener listener;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width, with a fixed height of 10 pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 10); // 此处可自己设置进度条高度
		progressBar.setLayoutParams(layoutParams);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.progress_webview);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		// Installing another WebChromeClient later would stop both the bar updates and the alert
		// forwarding, since both live in ProgressChromeClient.
		setWebChromeClient(new ProgressChromeClient());
		WebSettings webSettings = getSettings();
		// 设置缓存数据库路径
		webSettings.setDatabasePath(context.getCacheDir().getAbsolutePath()
				+ "/cache/");
		// 提升网页渲染的等级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 不启用多窗体，新窗口请求在当前页面打开
		webSettings.setSupportMultipleWindows(false);
		// 设置dom存储
		webSettings.setDomStorageEnabled(true);
		// 可以读取文件缓存(manifest生效)
		webSettings.setAppCacheEnabled(true);
	}
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 让进度条跟随页面滚动位置
		AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		// Placing the bar at the scroll offset keeps it at the top-left of the visible area
		// instead of letting it scroll away with the content.
		layoutParams.x = l; 
		layoutParams.y = t; 
		progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	/**
	 * The client reads the field on every alert, so it can be set at any time and the latest
	 * listener wins.
	 */
	public void setWebChromeClientListener(JsDialogListener listener){
		this.listener = listener;
	}
	
	public class ProgressChromeClient extends WebChromeClient
	{
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			if(listener != null)
			{
				// The listener's return value is passed back unchanged, so the listener decides
				// whether the alert counts as handled.
				return listener.onJsAlert2(view, url, message, result);
			}
			return super.onJsAlert(view, url, message, result);
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {  
            // At 100 the bar is filled and then hidden. Any lower value shows it again if it was
            // hidden, so the next page load makes it reappear.
            if (newProgress == 100) {  
                progressBar.setProgress(100);
                progressBar.setVisibility(GONE); 
            } else { 
                if (progressBar.getVisibility() == GONE  || progressBar.getVisibility() == INVISIBLE) 
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }  
            super.onProgressChanged(view, newProgress);
        }
	}	
}
