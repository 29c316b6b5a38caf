/*
 * Thin wrappers for the ranking pages. buildCommonParams returns the fresh map from CommonParams,
 * and loadImage starts a Glide load through ToastUtil.glideWith that shows the same placeholder
 * while loading and after a failure.
 */
package app.core.base.util.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

import java.util.HashMap;

/**
 * Small helpers of the ranking pages: the common request parameters, and loading a picture with a
 * placeholder.
 */
public class CommonUtil {

    /** The parameters every request carries (see CommonParams.getCommonParams). */
    public static HashMap<String, String> buildCommonParams() {
        return CommonParams.getCommonParams();
    }

    /** Loads url into imageView, showing placeholderRes until it arrives and when it fails. */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // With a null context or view, no load is started.
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        ToastUtil.glideWith(context).load(url).apply(options).into(imageView);
    }
}
