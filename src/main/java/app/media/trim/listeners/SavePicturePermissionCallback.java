/*
 * Runs once storage permission is granted. It copies the current message's local image file into
 * the system image folder, registers the copy with the media store and reports the outcome by
 * toast. The save dialog is closed on every path.
 */
package app.media.trim.listeners;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

public class SavePicturePermissionCallback extends app.ui.permission.PermissionCallback {
    public final WatchMessagePictureActivity activity;

    public SavePicturePermissionCallback(WatchMessagePictureActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void onSuccess() {
        // The attachment is cast as an image but handled through its file-attachment type; with no
        // local path nothing is copied, and only the dialog is closed.
        FileAttachment attachment = (ImageAttachment) activity.currentMessage.getAttachment();
        String path = attachment.getPath();
        if (!TextUtils.isEmpty(path)) {
            String cloneName = attachment.getFileName();
            // The suffix is the attachment's extension, or jpg when the extension is empty; the
            // file name is then built from the attachment name, a dot and that suffix.
            String suffix = TextUtils.isEmpty(attachment.getExtension()) ? "jpg" : attachment.getExtension();
            String saveTo = StringBuildHelper.concatThreeStrings(cloneName, ".", suffix);
            // The destination joins the system image directory with that file name.
            String savePath = StringBuildHelper.concatStrings(StorageUtil.getSystemImagePath(), saveTo);
            // A copy result of -1 counts as failure; any other value goes on to the media-store
            // insert.
            if (AttachmentStore.copy(path, savePath) != -1) {
                try {
                    ContentValues value = new ContentValues(2);
                    // The MIME type recorded is image/jpeg whatever the suffix is.
                    value.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    value.put(MediaStore.Images.Media.DATA, savePath);
                    // An exception from the insert shows the failure toast even though the file
                    // has already been copied.
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
                    ToastUtil.showToast(activity.getString(R.string.picture_save_to));
                } catch (Exception ex) {
                    ToastUtil.showToast(activity.getString(R.string.picture_save_fail));
                }
            } else {
                ToastUtil.showToast(activity.getString(R.string.picture_save_fail));
            }
        }

        // Dismissed on every outcome, including when there is no path.
        activity.imageHelper.dismiss();
    }
}
