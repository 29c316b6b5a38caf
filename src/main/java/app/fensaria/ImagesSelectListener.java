/*
 * Receives picked images, the picked video's duration and whether a marker stamp is wanted.
 */
package app.fensaria;

import com.melvania.velrerex.bean.fensaria.FensaRiaImg;

import java.util.List;

public interface ImagesSelectListener {
    public void onImagesSelected(List<FensaRiaImg> selectedImages, int selectedVideoDuration, boolean needMarkerStamp);
}
