/*
 * Loads the user's album photos into the album screen's drag grid. With result 1 and data, the
 * list is stored on the activity and each photo's key goes into photoUrls under its list index.
 * Each photo is also bound to the grid at the activity's currentPosition, with its isReplacing
 * flag. With result 1 but no data, a single placeholder photo is bound instead; other results do
 * nothing.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;

import com.melvania.velrerex.bean.http.my.UserPhotoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

import java.util.List;
import java.util.Objects;

public class UserPhotoCallback extends LegacyJsonResponseHandler {

    public final CCMEditUserAlbumActivity activity;

    public UserPhotoCallback(CCMEditUserAlbumActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserPhotoResponse data = (UserPhotoResponse) response;
            if (data.getData() != null) {
                activity.photos = data.getData();
                List<UserPhotoResponse.UserPhoto> photoList = activity.photos;
                CCMEditUserAlbumActivity acRef = activity;
                Objects.requireNonNull(acRef);
                for (int index = 0; index < photoList.size(); index++) {
                    acRef.photoUrls.put(index, photoList.get(index).getKey());
                    acRef.dragSquare.bindItem(acRef.currentPosition, photoList.get(index), acRef.isReplacing);
                    // originalContent is rebuilt from photoUrls on every pass, so after the loop
                    // it holds the joined keys of all photos; an empty list leaves it unchanged.
                    acRef.originalContent = acRef.joinPhotoUrls(acRef.photoUrls);
                }
            } else {
                UserPhotoResponse.UserPhoto placeholderPhoto = new UserPhotoResponse.UserPhoto();
                placeholderPhoto.setImg_url("默认");
                activity.dragSquare.bindItem(activity.currentPosition, placeholderPhoto, activity.isReplacing);
            }
        }
    }
}
