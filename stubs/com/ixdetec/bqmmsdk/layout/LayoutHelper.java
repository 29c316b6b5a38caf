// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): builds one keyboard grid cell; its tag maps "keyboardimageview" to the image's id.
package com.ixdetec.bqmmsdk.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdetec.baseframe.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class LayoutHelper {
    public static View inflateKeyboardItem(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        int size = DensityUtils.dip2px(60);
        root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        int id = 0x15000001;
        image.setId(id);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int imageSize = DensityUtils.dip2px(48);
        root.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
        Map<String, Integer> tag = new HashMap<>();
        tag.put("keyboardimageview", id);
        root.setTag(tag);
        return root;
    }
}
