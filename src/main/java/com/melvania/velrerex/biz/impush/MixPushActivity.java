/*
 * Handles a tap on a push notification by gathering its payload as string pairs and closing itself
 * straight after. If the payload has a non-null "route" value, the whole payload goes to
 * CCMStartActivity as one JSON string. The payload comes from the data URI's query parameters when
 * a URI exists, and from the intent extras otherwise.
 */
package com.melvania.velrerex.biz.impush;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melvania.velrerex.CCMStartActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Description:
 * - 混合push MixPushActivity
 *   处理推送通知的点击，将payload转发到启动页
 */
public class MixPushActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent requestIntent = getIntent();
		if (requestIntent != null) {
			// 从intent中获取push的payload
			Uri uri = requestIntent.getData();
			Bundle bundle = requestIntent.getExtras();
			Map<String, String> payload;
			// A non-null URI always wins, even one with no query, so the extras are then ignored
			// and the payload may be empty.
			if (uri != null) {
				// 优先从uri的query参数中获取
				Set<String> names = uri.getQueryParameterNames();
				// A capacity of n*4/3+1 lets n entries fit under the default 0.75 load factor
				// without a resize; for example, 6 parameters give 9.
				payload = new HashMap<>(names.size() * 4 / 3 + 1);
				for (String name : names) {
					String value = uri.getQueryParameter(name);
					if (value == null) {
						continue;
					}
					payload.put(name, value);
				}
			} else if (bundle != null) {
				// 其次从extras获取
				payload = new HashMap<>(bundle.size() * 4 / 3 + 1);
				for (String key : bundle.keySet()) {
					Object value = bundle.get(key);
					// Keys whose extra is null stay in the map with a null value; every other
					// extra is turned into its toString() text.
					payload.put(key, value == null ? null : value.toString());
				}
			} else {
				// 没有payload
				payload = new HashMap<>(0);
			}
			Context appContext = getApplicationContext();
			// 有route时将payload转发到启动页
			if (payload.get("route") != null) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(appContext, CCMStartActivity.class));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setAction(Intent.ACTION_VIEW);
				// NEW_TASK is needed because the start comes from the application context, not
				// from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new JSONObject(payload).toString());
				appContext.startActivity(intent);
			}
		}
		finish();
	}
}
