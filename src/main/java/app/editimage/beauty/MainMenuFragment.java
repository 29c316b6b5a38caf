/*
 * Shows the main edit menu. When its beauty button is pressed, it switches the host activity's
 * bottom gallery to the beauty page and prepares the main image view for it.
 */
package app.editimage.beauty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import static app.res.ids2.LayoutIds.fragment_edit_image_main_menu;
import static app.res.ids2.ResourceIds.btn_beauty;

public class MainMenuFragment extends BaseEditFragment implements View.OnClickListener {

    public View beautyButton;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(fragment_edit_image_main_menu, null);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button is looked up here rather than in onCreateView, and rootView is already set
        // because onCreateView runs first.
        beautyButton = rootView.findViewById(btn_beauty);
        beautyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == beautyButton) {// btn_beauty
            // page 7 is the beauty page
            activity.bottomGallery.setCurrentItem(7);
            // The activity is reached through the beauty fragment's activity field, so
            // mBeautyFragment must have that field set before this button is pressed.
            BaseEditFragment beautyFragment = activity.mBeautyFragment;
            EditImageActivity editActivity = beautyFragment.activity;
            // Shows activity.mainBitmap fit to screen with zooming turned off. BeautyFragment.resetImage
            // sets h back to 0 and turns scaling on again.
            editActivity.mode = 7;
            // Shows the unfiltered activity.mainBitmap, so a preview left from an earlier visit is
            // not shown.
            editActivity.mainImage.setImageBitmap(editActivity.mainBitmap);
            beautyFragment.activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            beautyFragment.activity.mainImage.setScaleEnabled(false);
        }
    }

}
