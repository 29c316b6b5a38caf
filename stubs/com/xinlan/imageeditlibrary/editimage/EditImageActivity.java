// Stand-in for the image-edit library's editor screen (com.xinlan.imageeditlibrary.editimage.EditImageActivity):
// shows the picture at "file_path" in a zoomable view above the tools' pager (0 the main menu, 7 the beauty tool; the
// library's other tools are not had here), under a back control and, while a tool is open, an apply control. Apply
// keeps the tool's result (the beauty tool's releaseCache) and returns to the menu; back from a tool drops it. Back
// from the menu returns RESULT_OK with "file_path"; an edited picture is written to "extra_output" as JPEG and
// "image_is_edit" is set. With no picture read it returns RESULT_CANCELED.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
    public View applyBtn;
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
        FrameLayout bar = new FrameLayout(this);
        backBtn = barButton("返回", 0xFF555555, Gravity.START, bar);
        backBtn.setOnClickListener(new BackClickListener(this));
        applyBtn = barButton("应用", 0xFF2E7D32, Gravity.END, bar);
        applyBtn.setVisibility(View.GONE);
        applyBtn.setOnClickListener(v -> {
            if (mode == 7) mBeautyFragment.releaseCache();
            bottomGallery.setCurrentItem(0);
        });
        root.addView(bar);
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
        bottomGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyBtn.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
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
        if (mainBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean saved = false;
        if (edited && saveFilePath != null) {
            try (OutputStream out = new FileOutputStream(saveFilePath)) {
                saved = mainBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                saved = false;
            }
        }
        Intent result = new Intent();
        result.putExtra(FILE_PATH, filePath);
        result.putExtra(EXTRA_OUTPUT, saved ? saveFilePath : filePath);
        result.putExtra(IMAGE_IS_EDIT, saved);
        setResult(RESULT_OK, result);
        finish();
    }

    /** A text control 40dp high at one end of the bar, in white on a plain backing of its own colour. */
    private TextView barButton(String word, int colour, int gravity, FrameLayout bar) {
        float dp = getResources().getDisplayMetrics().density;
        TextView button = new TextView(this);
        button.setText(word);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(colour);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth((int) (64 * dp));
        bar.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (40 * dp), gravity));
        return button;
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
