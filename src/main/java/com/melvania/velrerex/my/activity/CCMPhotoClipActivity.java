/*
 * Crop screen for one image file. onCreate loads the file named by the "path" extra into a
 * ClipImageLayout with a 10:10 crop ratio. It builds a timestamped ".jpg" output path in
 * savedPath, then passes itself to the close, save and rotate listeners, which can reach its
 * public fields. recycleBitmap frees the bitmap field and runs from onDestroy.
 */
package com.melvania.velrerex.my.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.view.ClipImageLayout;

import app.velrerex.my.ui.PhotoClipCloseListener;
import app.velrerex.my.ui.PhotoClipSaveListener;
import app.velrerex.my.ui.PhotoRotateListener;
import app.util.text.StringBuildHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CCMPhotoClipActivity extends Activity {

    /**
     * Freed by recycleBitmap; it may be null, and nothing in this class assigns it.
     */
    public Bitmap bitmap;
    public ClipImageLayout clipLayout;
    public Context context;
    /**
     * The full output path: a storage directory, a separator, a yyyyMMdd_HHmmss timestamp and
     * ".jpg". The timestamp has one-second resolution, so two paths built in the same second are
     * equal.
     */
    public String savedPath;
    public Button okButton;
    public TextView titleView;
    public RelativeLayout cancelLayout;
    public RelativeLayout rotateMenuLayout;
    public int counter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_clip);
        context = this;
        titleView = (TextView) findViewById(R.id.clip_title);
        titleView.setText(Html.fromHtml("小提示: <font color='#58f5ff' > 全脸照</font>更有魅力哦~"));
        rotateMenuLayout = (RelativeLayout) findViewById(R.id.rotate_menu);
        cancelLayout = (RelativeLayout) findViewById(R.id.bt_photo_cancle);
        okButton = (Button) findViewById(R.id.bt_photo_ok);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras holding a String under "path". getExtras returns null when
        // there are no extras, and the cast fails on any other type.
        String filePath = (String) bundle.get("path");

        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        clipLayout.setHorizontalPadding(1);
        // Equal width and height proportions give a square crop frame.
        clipLayout.setProportion(10,10);

        clipLayout.setImageDrawable(filePath);
        // Output file in external storage, or in the cache dir when removable storage is not mounted
        savedPath = StringBuildHelper.concatThreeStrings(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ?
                StringBuildHelper.appendTwoStringsReturn(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), File.separator, "") : StringBuildHelper.appendTwoStringsReturn(new StringBuilder().append(context.getCacheDir().getPath()), File.separator, ""),
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
        cancelLayout.setOnClickListener(new PhotoClipCloseListener(this));
        okButton.setOnClickListener(new PhotoClipSaveListener(this));
        rotateMenuLayout.setOnClickListener(new PhotoRotateListener(this));
    }

    /**
     * The isRecycled check keeps a second call from recycling twice, and setting the field to null
     * makes repeated calls no-ops. System.gc is only a request to the runtime.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }

    @Override
    public void onDestroy() {
        // The bitmap is released before the superclass finishes destroying the activity.
        recycleBitmap();
        super.onDestroy();
    }
}
