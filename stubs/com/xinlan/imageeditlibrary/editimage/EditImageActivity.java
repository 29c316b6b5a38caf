// Stand-in for the image-edit library's editor screen (com.xinlan.imageeditlibrary.editimage.EditImageActivity):
// shows the picture at "file_path" in a zoomable view above the tools' pager (0 the main menu, 7 the beauty tool; the
// library's other tools are not had here), under a back control. Back from a tool returns to the menu; else it writes
// an edited picture to "extra_output" as JPEG and returns RESULT_OK with "extra_output", "file_path" and
// "image_is_edit", or returns RESULT_CANCELED when unchanged.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.editimage.beauty.BeautyFragment;
import app.editimage.beauty.MainMenuFragment;
import editimage.listener.BackClickListener;

import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class EditImageActivity extends FragmentActivity {
    private static final String FILE_PATH = "file_path";
    private static final String EXTRA_OUTPUT = "extra_output";
    private static final String IMAGE_IS_EDIT = "image_is_edit";

    /** 0 shows the main menu; other values are the open edit tool. */
    public int mode;
    public Bitmap mainBitmap;
    public ImageViewTouchBase mainImage;
    public ViewPager bottomGallery;
    public BeautyFragment mBeautyFragment;
    public MainMenuFragment mMainMenuFragment;
    public View backBtn;
    private String filePath;
    private String saveFilePath;
    private boolean edited;

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra(FILE_PATH);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        backBtn = new TextView(this);
        ((TextView) backBtn).setText("返回");
        backBtn.setOnClickListener(new BackClickListener(this));
        root.addView(backBtn);
        mainImage = new ImageViewTouchBase(this);
        root.addView(mainImage, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomGallery = new ViewPager(this);
        bottomGallery.setId(android.R.id.tabcontent);
        root.addView(bottomGallery, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (108 * getResources().getDisplayMetrics().density)));
        setContentView(root);
        mMainMenuFragment = new MainMenuFragment();
        mBeautyFragment = new BeautyFragment();
        bottomGallery.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 8;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mMainMenuFragment : position == 7 ? mBeautyFragment : new Fragment();
            }
        });
        mainBitmap = loadBitmap(filePath);
        mainImage.setImageBitmap(mainBitmap);
    }

    /** Replaces the shown picture with an edit result; the picture now counts as edited. */
    public void changeMainBitmap(Bitmap newBitmap) {
        if (newBitmap == null) return;
        if (mainBitmap != null && mainBitmap != newBitmap && !mainBitmap.isRecycled()) mainBitmap.recycle();
        mainBitmap = newBitmap;
        mainImage.setImageBitmap(mainBitmap);
        edited = true;
    }

    @Override
    public void onBackPressed() {
        if (mode != 0) {
            mBeautyFragment.resetImage();
            bottomGallery.setCurrentItem(0);
            return;
        }
        if (!edited || mainBitmap == null || saveFilePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean saved;
        try (OutputStream out = new FileOutputStream(saveFilePath)) {
            saved = mainBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            saved = false;
        }
        Intent result = new Intent();
        result.putExtra(FILE_PATH, filePath);
        result.putExtra(EXTRA_OUTPUT, saved ? saveFilePath : filePath);
        result.putExtra(IMAGE_IS_EDIT, saved);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Decodes the file, sampled down to about the screen size; null when it can't be read. */
    private Bitmap loadBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int sample = 1;
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                && options.outHeight / (sample * 2) >= metrics.heightPixels) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
