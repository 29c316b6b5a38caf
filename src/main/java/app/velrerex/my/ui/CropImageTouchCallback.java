/*
 * Touch listener for the crop image view that takes the activity but keeps no state and adds no
 * behavior.
 */
package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;
import com.melvania.velrerex.my.view.ImageViewTouchBase;

public class CropImageTouchCallback implements ImageViewTouchBase.TouchListener {
    public CropImageTouchCallback(CCMCropImageActivity ccmcropimageactivity) {
    }
}
