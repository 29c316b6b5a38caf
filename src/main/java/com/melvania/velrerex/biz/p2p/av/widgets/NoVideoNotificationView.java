/*
 * Text view telling a video call that the local or the peer camera is off; each show method sets
 * the matching string and makes the view visible.
 */
package com.melvania.velrerex.biz.p2p.av.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvania.velrerex.R;

public class NoVideoNotificationView extends AppCompatTextView {

	public NoVideoNotificationView(Context context) {
		super(context);
	}

	public NoVideoNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoVideoNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Neither method hides the view again; it stays visible until other code changes that.
	 */
	public void showLocalCameraClosed() {
		setText(R.string.avchat_local_close_camera);
		setVisibility(View.VISIBLE);
	}

	public void showPeerCameraClosed() {
		setText(R.string.avchat_peer_close_camera);
		setVisibility(View.VISIBLE);
	}
}
