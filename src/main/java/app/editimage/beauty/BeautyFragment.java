/*
 * Drives a two-tab skin beauty panel, where a smoothing tab and a whitening tab share one cancel
 * button and five level buttons. onClick turns a button press into a pair of levels (smoothing 100
 * to 500, whitening 2 to 10) and passes it to applyBeauty. applyBeauty cancels any running
 * SmoothTask and starts a new one unless both levels are 0. SmoothTask filters a copy of
 * activity.mainBitmap in the background, shows it on activity.mainImage and keeps only a weak
 * reference to it in cachedBitmap. releaseCache later commits that preview through
 * activity.changeMainBitmap, and resetImage restores the activity's view state.
 */
package app.editimage.beauty;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import app.dating.card.LoadingDialog;

import java.lang.ref.WeakReference;

import static app.res.ids2.ColorIds.edit_selecttext_bg;
import static app.res.ids2.ColorIds.edit_text_bg;
import static app.res.ids2.DrawableIds.cancel_one_bg;
import static app.res.ids2.DrawableIds.cancel_one_sbg;
import static app.res.ids2.DrawableIds.edit_beauty_five;
import static app.res.ids2.DrawableIds.edit_beauty_four;
import static app.res.ids2.DrawableIds.edit_beauty_one;
import static app.res.ids2.DrawableIds.edit_beauty_sfive;
import static app.res.ids2.DrawableIds.edit_beauty_sfour;
import static app.res.ids2.DrawableIds.edit_beauty_sone;
import static app.res.ids2.DrawableIds.edit_beauty_sthree;
import static app.res.ids2.DrawableIds.edit_beauty_stwo;
import static app.res.ids2.DrawableIds.edit_beauty_three;
import static app.res.ids2.DrawableIds.edit_beauty_two;
import static app.res.ids2.LayoutIds.fragment_edit_image_beauty;
import static app.res.ids2.ResourceIds.five_img;
import static app.res.ids2.ResourceIds.four_img;
import static app.res.ids2.ResourceIds.left_img;
import static app.res.ids2.ResourceIds.mebai_menu;
import static app.res.ids2.ResourceIds.mebai_text;
import static app.res.ids2.ResourceIds.mopi_menu;
import static app.res.ids2.ResourceIds.mopi_text;
import static app.res.ids2.ResourceIds.one_img;
import static app.res.ids2.ResourceIds.three_img;
import static app.res.ids2.ResourceIds.two_img;

/**
 * Registered as the click listener of all eight panel views in onCreateView, and onClick tells
 * them apart by view id.
 */
public class BeautyFragment extends BaseEditFragment implements View.OnClickListener {
    /**
     * Weak reference to the last bitmap SmoothTask produced, set only in onPostExecute. Once no
     * strong reference to that bitmap remains it can be collected, and releaseCache then commits
     * nothing.
     */
    public WeakReference<Bitmap> cachedBitmap;

    /**
     * Smoothing value of the last level button pressed (100, 200, 300, 400 or 500), or 0 after the
     * cancel button or resetImage. releaseCache reads it only as a test for a value above 0. It is
     * set on either tab, so on its own it does not tell what was applied.
     */
    public int previewLevel = -1;
    /**
     * Whitening value paired with previewLevel on each press: button one gives 2, two gives 4,
     * three 6, four 8 and five 10. Both fields start at -1, so calling releaseCache before any
     * press commits nothing.
     */
    public int strengthLevel = -1;

    /**
     * Inflated layout, kept so onCreateView can return it.
     */
    public View rootView;

    public RelativeLayout mopiMenu;

    public RelativeLayout mebaiMenu;

    public ImageView leftImg;

    public ImageView oneImg;

    public ImageView twoImg;

    public ImageView threeImg;

    public ImageView fourImg;

    public ImageView fiveImg;

    public TextView mopiText;

    public TextView mebaiText;

    /**
     * 记录是否点击的是美白程度
     */
    public boolean isMebaiSelected = false;


    /**
     * loading
     */
    public LoadingDialog loadingDialog;

    /**
     * Task started by the latest applyBeauty call. An older task is cancelled before this field is
     * replaced, and onDestroy cancels the current one.
     */
    public SmoothTask smoothTask;

    /**
     * 记录选中的磨皮程度
     */
    public int mopiLevel = 0;

    /**
     * 记录选中的美白程度
     */
    public int mebaiLevel = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container. The fragment framework attaches the returned view itself.
        rootView = inflater.inflate(fragment_edit_image_beauty, null);
        mopiMenu = (RelativeLayout) rootView.findViewById(mopi_menu);
        mebaiMenu = (RelativeLayout) rootView.findViewById(mebai_menu);
        leftImg = (ImageView) rootView.findViewById(left_img);
        oneImg = (ImageView) rootView.findViewById(one_img);
        twoImg = (ImageView) rootView.findViewById(two_img);
        threeImg = (ImageView) rootView.findViewById(three_img);
        fourImg = (ImageView) rootView.findViewById(four_img);
        fiveImg = (ImageView) rootView.findViewById(five_img);
        mopiText = (TextView) rootView.findViewById(mopi_text);
        mebaiText = (TextView) rootView.findViewById(mebai_text);

        // All eight views share this fragment as listener, so any new button also needs its own id
        // branch in onClick.
        mopiMenu.setOnClickListener(this);
        mebaiMenu.setOnClickListener(this);
        leftImg.setOnClickListener(this);
        oneImg.setOnClickListener(this);
        twoImg.setOnClickListener(this);
        threeImg.setOnClickListener(this);
        fourImg.setOnClickListener(this);
        fiveImg.setOnClickListener(this);
        return rootView;
    }

    /**
     * Runs smoothing and then whitening on a copy of activity.mainBitmap off the main thread, then shows
     * the result. The Integer parameters are ignored.
     */
    public final class SmoothTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Holds the filtered copy. It is written on the background thread and returned to
         * onPostExecute.
         */
        public Bitmap cacheBitmap;

        /**
         * Levels arrive as ints and are widened to float for PhotoProcessing. A 0 is passed
         * through as it is, so one filter may run at level 0 when only the other has a level.
         */
        public float smoothLevel;

        public float whiteLevel;

        public SmoothTask(float smoothLevel, float whiteLevel) {
            this.smoothLevel = smoothLevel;
            this.whiteLevel = whiteLevel;
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            // With no bitmap in activity.mainBitmap the task returns null, and onPostExecute then only
            // dismisses the dialog.
            final Bitmap src = activity.mainBitmap;
            if (src == null) {
                return null;
            }
            // Works on a mutable ARGB_8888 copy so both filters can change pixels in place without
            // touching activity.mainBitmap.
            cacheBitmap = Bitmap.createBitmap(src.copy(Bitmap.Config.ARGB_8888, true));
            // Smoothing runs before whitening on the same bitmap. The code relies on both calls
            // changing cacheBitmap in place, because their return values are ignored and
            // cacheBitmap is what gets returned. Swapping the two calls changes which filter sees
            // the other's output.
            PhotoProcessing.handleSmooth(cacheBitmap, smoothLevel);
            PhotoProcessing.handleWhiteSkin(cacheBitmap, whiteLevel);
            return cacheBitmap;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCancelled(Bitmap result) {
            // The result of a cancelled task is dropped here, so a superseded preview never
            // replaces a newer one on screen. The dialog is still dismissed so it does not stay up
            // after applyBeauty or onDestroy cancels the task.
            super.onCancelled(result);
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Dismissed before the null check so the dialog closes even when activity.mainBitmap
            // was missing.
            loadingDialog.dismiss();
            if (result == null)
                return;
            // Runs on the main thread, so the view may be updated here. The local result keeps the
            // bitmap strongly reachable while get() is read.
            cachedBitmap = new WeakReference<Bitmap>(result);
            activity.mainImage.setImageBitmap(cachedBitmap.get());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on first use and then reused by later tasks and by onDestroy.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            // Back presses and outside touches cannot close it while the filters run. Only the
            // task callbacks or onDestroy dismiss it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // A failure to show the dialog is swallowed, so the task still goes on to
            // doInBackground.
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelled() {
            // The older cancel callback, which closes the dialog in the same way.
            super.onCancelled();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a task that finishes after the fragment is gone from reaching
        // onPostExecute and touching activity.mainImage.
        if (smoothTask != null && !smoothTask.isCancelled()) {
            smoothTask.cancel(true);
        }
        // Still null when no task has ever run, because the dialog is only created in
        // onPreExecute.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hands the last result to activity.changeMainBitmap only if it still exists and a level above 0 was chosen.
     * The display is reset in every case.
     */
    public void releaseCache() {
        // Example: after level three is pressed on the smoothing tab, previewLevel is 300 and
        // strengthLevel is 6, so a still-reachable preview is committed. After the cancel button
        // both are 0, and nothing is committed.
        if (cachedBitmap != null && cachedBitmap.get() != null &&
                (previewLevel > 0 || strengthLevel > 0)) {
            activity.changeMainBitmap(cachedBitmap.get());
        }
        // resetImage runs whether or not a commit happened.
        resetImage();
    }

    /**
     * 重置图片显示
     */
    public void resetImage() {
        // Set to 0 here, not back to -1. mopiLevel and mebaiLevel are cleared as well.
        previewLevel = 0;
        strengthLevel = 0;
        mopiLevel = 0;
        mebaiLevel = 0;
        // MainMenuFragment sets mode to 7 when it opens this panel, and it returns to 0 here.
        activity.mode = 0;
        // Shows activity.mainBitmap, so any uncommitted preview leaves the screen.
        activity.mainImage.setImageBitmap(activity.mainBitmap);
        activity.mainImage.setVisibility(View.VISIBLE);
        // Turns zooming back on, since MainMenuFragment turned it off when opening this panel.
        activity.mainImage.setScaleEnabled(true);
    }

    /**
     * Use AsyncTask to apply beauty of bitmap
     *
     * @param smoothLevel
     * @param whiteSkinLevel
     */
    public void applyBeauty(int smoothLevel, int whiteSkinLevel) {

        // Both levels are stored before the early return so the tab handlers in onClick can
        // highlight the matching button later. From onClick, mopiLevel gets 0 or 100 to 500 and
        // mebaiLevel gets 0 or 2 to 10. Example: applyBeauty(300, 4) leaves mopiLevel at 300 and
        // mebaiLevel at 4, so the smoothing tab then highlights button three and the whitening tab
        // highlights button two.
        mopiLevel = smoothLevel;
        mebaiLevel = whiteSkinLevel;
        // The running task is cancelled before a new one starts, so its result goes to onCancelled
        // and cannot overwrite the newer preview. The isCancelled check only avoids cancelling the
        // same task twice.
        if (smoothTask != null
                && !smoothTask.isCancelled()) {
            smoothTask.cancel(true);
        }

        // Both levels at 0 means no effect, so activity.mainBitmap is shown as it is and no task is
        // started.
        if (smoothLevel == 0 && whiteSkinLevel == 0) {
            activity.mainImage.setImageBitmap(activity.mainBitmap);
            return;
        }

        // An AsyncTask can be executed only once, so each call builds a new task.
        smoothTask = new SmoothTask(smoothLevel, whiteSkinLevel);
        smoothTask.execute(0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Switching to the smoothing tab only redraws the icons from mopiLevel and runs no filter.
        // The cancel icon takes cancel_one_bg at 0 and cancel_one_sbg otherwise, and the button
        // for the level (100 is one, 500 is five) gets its s drawable while the others get plain
        // ones. Any other mopiLevel leaves the icons as they were.
        if (i == mopi_menu) {
            if (mopiLevel == 0) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_bg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mopiLevel == 100) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sone));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mopiLevel == 200) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_stwo));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mopiLevel == 300) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sthree));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mopiLevel == 400) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfour));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mopiLevel == 500) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfive));
            }
            // With the flag cleared, later level presses change smoothing and keep the current
            // whitening. The two tab labels swap colors.
            isMebaiSelected = false;
            mopiText.setTextColor(getActivity().getResources().getColor(edit_text_bg));
            mebaiText.setTextColor(getActivity().getResources().getColor(edit_selecttext_bg));
        } else if (i == mebai_menu) {

            // The same redraw for the whitening tab, with mebaiLevel 2, 4, 6, 8 and 10 mapped to
            // buttons one to five.
            if (mebaiLevel == 0) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_bg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mebaiLevel == 2) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sone));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mebaiLevel == 4) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_stwo));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mebaiLevel == 6) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sthree));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mebaiLevel == 8) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfour));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            } else if (mebaiLevel == 10) {
                leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
                oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
                twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
                threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
                fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
                fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfive));
            }
            // With the flag set, later level presses change whitening and keep the current
            // smoothing.
            isMebaiSelected = true;
            mebaiText.setTextColor(getActivity().getResources().getColor(edit_text_bg));
            mopiText.setTextColor(getActivity().getResources().getColor(edit_selecttext_bg));
        } else if (i == left_img) {
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_bg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            // Clears both smoothing and whitening whatever tab is active. applyBeauty(0, 0)
            // cancels any task and shows activity.mainBitmap.
            previewLevel = 0;
            strengthLevel = 0;
            applyBeauty(previewLevel, strengthLevel);

        } else if (i == one_img) {
            // The pressed button gets its s drawable, the other four get plain ones, and the
            // cancel icon shows cancel_one_sbg because a level is now active.
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sone));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            // Each level button sets both previewLevel and strengthLevel, but only the value for
            // the active tab is applied, paired with the other tab's stored level. Example: on the
            // smoothing tab with mebaiLevel 6 this calls applyBeauty(100, 6); on the whitening tab
            // with mopiLevel 300 it calls applyBeauty(300, 2).
            previewLevel = 100;
            strengthLevel = 2;
            if (isMebaiSelected) {
                applyBeauty(mopiLevel, strengthLevel);
            } else {
                applyBeauty(previewLevel, mebaiLevel);
            }
        } else if (i == two_img) {
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_stwo));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            // Example: on the whitening tab with mopiLevel 0 this calls applyBeauty(0, 4), so
            // SmoothTask runs smoothing at 0 and whitening at 4.
            previewLevel = 200;
            strengthLevel = 4;
            if (isMebaiSelected) {
                applyBeauty(mopiLevel, strengthLevel);
            } else {
                applyBeauty(previewLevel, mebaiLevel);
            }
        } else if (i == three_img) {
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sthree));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            // Button three pairs smoothing 300 with whitening 6, in the same pattern as buttons
            // one and two.
            previewLevel = 300;
            strengthLevel = 6;
            if (isMebaiSelected) {
                applyBeauty(mopiLevel, strengthLevel);
            } else {
                applyBeauty(previewLevel, mebaiLevel);
            }
        } else if (i == four_img) {
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfour));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_five));
            // Button four pairs smoothing 400 with whitening 8.
            previewLevel = 400;
            strengthLevel = 8;
            if (isMebaiSelected) {
                applyBeauty(mopiLevel, strengthLevel);
            } else {
                applyBeauty(previewLevel, mebaiLevel);
            }

        } else if (i == five_img) {
            oneImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_one));
            leftImg.setImageDrawable(getActivity().getResources().getDrawable(cancel_one_sbg));
            twoImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_two));
            threeImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_three));
            fourImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_four));
            fiveImg.setImageDrawable(getActivity().getResources().getDrawable(edit_beauty_sfive));
            // Button five gives the highest level of each filter: smoothing 500 and whitening 10.
            previewLevel = 500;
            strengthLevel = 10;
            if (isMebaiSelected) {
                applyBeauty(mopiLevel, strengthLevel);
            } else {
                applyBeauty(previewLevel, mebaiLevel);
            }
        }
    }
}
