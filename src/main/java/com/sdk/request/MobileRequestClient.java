/*
 * Request client for the mobile configuration: each constructor passes the context and result
 * callback to the base client together with a newly created MobileConfig.
 */
package com.sdk.request;

import android.content.Context;

import com.sdk.util.SdkFlags;
import com.sdk.mobile.config.MobileConfig;
import com.sdk.net.ResultCallback;
import com.sdk.base.BaseRequestClient;

import java.util.List;

public class MobileRequestClient<T> extends BaseRequestClient<T> {
	static {
		boolean debug = SdkFlags.DEBUG;
	}
	
	public MobileRequestClient(Context context, ResultCallback<T> callback) {
		super(context, callback, new MobileConfig());
	}
	
    public MobileRequestClient(Context context, List<String> urlList, ResultCallback<T> callback) {
        super(context, callback, new MobileConfig());
    }
}
