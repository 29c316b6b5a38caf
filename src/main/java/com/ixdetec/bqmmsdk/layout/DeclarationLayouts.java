/*
 * Builds the declaration screen in code as a white vertical column holding a shared title bar, a
 * failed-load layout and an empty layout that both start hidden, and a WebView beneath them. Each
 * child gets a fixed id, and a map from a lookup name to that id is set as the root's tag, so
 * callers can find children by name instead of repeating these constants.
 */
package com.ixdetec.bqmmsdk.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdetec.bqmmsdk.ui.store.EmptyLayout;
import com.ixdetec.bqmmsdk.ui.store.ErrorLayout;

import java.util.HashMap;

public class DeclarationLayouts {

	public static View createDeclarationView(Context context) {
		// Filled next to each setId call, so every key here must keep naming the id actually given
		// to its view; changing one without the other breaks any lookup made through the tag.
		HashMap<String, Integer> declarationViewIds = new HashMap<>();
		LinearLayout linearLayoutParent = new LinearLayout(context);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayoutParent.setBackgroundColor(0xffffffff);
        linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
        linearLayoutParent.setLayoutParams(llp);
        View topView = LayoutFactory.createTitleBarView(context);
        topView.setId(0x19000001);
        declarationViewIds.put("declarationTitleView", 0x19000001);
		linearLayoutParent.addView(topView);
        /**
         * * 添加 failedlloadview
         */
		ErrorLayout failedlLoadLayout = new ErrorLayout(context);
        failedlLoadLayout.setId(0x19000002);
        declarationViewIds.put("declarationFailedlLoadLayout", 0x19000002);
        LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		failedlLoadLayout.setLayoutParams(layoutParams17);
		// GONE views take no height in a vertical LinearLayout, so while both status layouts stay
		// hidden the WebView fills everything under the title; showing either one pushes the
		// WebView down.
		failedlLoadLayout.setVisibility(View.GONE);
		linearLayoutParent.addView(failedlLoadLayout);

		/**
		 * 添加emptyLayout
		 */

		EmptyLayout emptyLayout = new EmptyLayout(context);
		RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		emptyLayout.setId(0x19000003);
		declarationViewIds.put("declarationEmptyLayout", 0x19000003);
		emptyLayout.setLayoutParams(layoutParams18);
		emptyLayout.setVisibility(View.GONE);
		linearLayoutParent.addView(emptyLayout);

		WebView webView = new WebView(context);
		webView.setId(0x19000004);
		declarationViewIds.put("declarationWebView", 0x19000004);
		LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(wlp);
        linearLayoutParent.addView(webView);

		linearLayoutParent.setTag(declarationViewIds);
		return linearLayoutParent;
	}
}
