/*
 * Replaces the live room cover, showing the current image and, unless the cover is under review,
 * letting the user pick, crop and edit a new one. The image path goes from the picker result (188)
 * to CCMPhotoClipActivity (request 2) and then to EditImageActivity (10026), and the chosen paths
 * and flags are stored here. On confirm, the file is read into imageBytes and uploaded through the
 * shared FileUploader to change_roombg. Upload callbacks come back through CallbackHolder and are
 * reposted to messageHandler as "what" codes. A success result hands the paths and the review
 * status back to the caller and finishes.
 */
package com.melvania.velrerex.biz.live;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.LiveStatusResponse;
import com.melvania.velrerex.my.activity.CCMPhotoClipActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.FileUploader;
import app.live.room.LiveCoverDialog;
import app.live.room.ReplaceCoverCallback;
import app.login.LoginManager;
import app.state.SessionState;
import app.support.PrefsStore;
import app.ui.permission.PermissionHelper;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CCMReplaceLiveCoverActivity extends BaseActivity implements View.OnClickListener, FileUploader.CallbackHolder {

    public ImageView coverImage;
    public RelativeLayout menuLayout;
    public RelativeLayout backLayout;
    public RelativeLayout confirmLayout;
    public TextView choiceText;
    /**
     * Null until decodeCoverImage reads a file, and message 1, which starts the upload, is posted
     * only after that read succeeds.
     */
    public byte[] imageBytes;
    public String liveReplaceSource;
    /**
     * A value of 1 puts the screen in a read-only review state in onCreate.
     */
    public int bgStatus;
    public final static int DEFAULT_FLAG = 0;
    public PrefsStore preferences;
    public String filePath;
    public String editedOutputPath;
    public boolean imageChosen;
    /**
     * Decides whether the edited output or the original file path is shown, uploaded and returned.
     */
    public boolean isEdited;
    public boolean isShow;
    public LiveCoverDialog tipDialog;


    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity. Code 1
     * starts the upload (from decodeCoverImage), code 2 carries the result code and body (from
     * onResult), code 3 carries progress and code 4 carries an upload error.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    uploadCoverImage();
                    break;
                case 2:
                    StringBuildHelper.newBuilderWithString("响应码：").append(message.arg1)
                            .append("\n响应信息：").append(message.obj)
                            .append("\n耗时：").append(FileUploader.getInstance().costTime).append("毫秒").toString();
                    // The response body posted by onResult arrives as message.obj and is parsed on
                    // the handler's thread.
                    String responseJson = (String) message.obj;
                    processCoverResult(responseJson);
                    break;
                case 3:
                    break;
                case 4:
                    int byteLength = imageBytes.length;
                    break;

                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * A toast is shown and the upload skipped only when the param map has at most two entries and
     * imageBytes is empty. Otherwise loading() starts, and onResult later dismisses the dialog.
     */
    private void uploadCoverImage() {
        HashMap<String, String> postParams = prepareUploadParams();
        boolean noParams = postParams.size() <= 2;
        if (noParams && imageBytes.length == 0) {
            ToastUtil.showToast("未作任何修改！！！");
            return;
        }

        loading();
        FileUploader uploader = FileUploader.getInstance();
        // The singleton's callback is pointed at this activity before upload, so onProgress,
        // onResult and onUploadError are delivered here.
        uploader.callback = this;
        // The file name is the current time in milliseconds plus the session's
        // newUserGuideStatus, added as numbers.
        uploader.upload(imageBytes, "" + (System.currentTimeMillis() + SessionState.getInstance().newUserGuideStatus),
                "roombg", ServerUrls.buildHttpsUrl("/live/anchor/change_roombg"),
                postParams);
    }

    /**
     * Adds the system name and app version code to a fresh copy of the common params.
     */
    private HashMap<String, String> prepareUploadParams() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getVersionCode());
        return params;
    }

    /**
     * An empty or null path does nothing. A successful read queues message 1 to upload, while a
     * read failure is swallowed, so no upload happens and the current cover stays.
     */
    public final void decodeCoverImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                imageBytes = CommonParams.readFileBytes(imagePath);
                messageHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                // A failed conversion leaves the cover unchanged
            }
        }
    }

    @Override
    public void onProgress(int i) {
        // Message.obtain reuses a pooled message, and the progress value travels in arg1 under
        // code 3.
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = i;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onResult(int i, String result) {
        // The dialog is dismissed before the result is parsed, so it closes even if parsing later
        // fails.
        dismissProgerssDialog();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = i;
        msg.obj = result;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onUploadError(int i) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = i;
        messageHandler.sendMessage(msg);
    }


    /**
     * Gson gives null for an empty body, which gets the network-failure toast. Result 1 returns
     * the local path (edited or original), the server's roombg URL and bg_statue with RESULT_OK
     * and then finishes, while any other result shows the server's message. A parse error or a
     * missing data object falls into the catch and shows the generic failure toast.
     */
    private void processCoverResult(String json) {
        Gson gson = new Gson();
        try {
            LiveStatusResponse liveStatusResponse = gson.fromJson(json, LiveStatusResponse.class);
            if (liveStatusResponse == null) {
                ToastUtil.showToast(getResources().getString(R.string.fail_to_net));
            } else if (liveStatusResponse.getResult() == 1) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("livebg", isEdited ? editedOutputPath : filePath);
                resultIntent.putExtra("livebg_url", liveStatusResponse.getData().getRoombg());
                resultIntent.putExtra("bg_statue", liveStatusResponse.getData().getBg_statue());
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                ToastUtil.showToast(liveStatusResponse.getMsg());
            }
        } catch (Exception e) {
            ToastUtil.showToast("更换失败，请重试");
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacelive);
        preferences = new PrefsStore(this, "file_settings");
        liveReplaceSource = getIntent().getStringExtra("live_replace");
        bgStatus = getIntent().getIntExtra("bg_statue", DEFAULT_FLAG);

        // The first-time tip dialog appears unless the "live_cover" preference is true. This
        // screen never sets that preference.
        boolean coverShown = (boolean) preferences.get("live_cover", false);
        if (!coverShown) {
            tipDialog = new LiveCoverDialog(this);
            tipDialog.show();
        }

        coverImage = findViewById(R.id.livecover_img);
        menuLayout = findViewById(R.id.livecover_menu);
        backLayout = findViewById(R.id.topaddchat_back);
        backLayout.setOnClickListener(this);
        choiceText = findViewById(R.id.choice_img);
        confirmLayout = findViewById(R.id.yes_btn);

        // Width and height are both set to the display width, which makes the cover area a square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuLayout.getLayoutParams();
        params.height = params.width = ScreenUtil.getDisplayWidth();
        menuLayout.setLayoutParams(params);

        if (!TextUtils.isEmpty(liveReplaceSource)) {
            CommonParams.loadImage(this, liveReplaceSource, 0, coverImage);
        }

        // During review the confirm button is hidden and the choice text gets no click listener,
        // so no new cover can be picked.
        if (bgStatus == 1) {
            confirmLayout.setVisibility(View.GONE);
            choiceText.setText("审核中");
        } else {
            choiceText.setText("编辑封面");
            confirmLayout.setVisibility(View.VISIBLE);
            confirmLayout.setOnClickListener(this);
            choiceText.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected item is used, and an empty selection stops the flow before
        // cropping.
        if ((requestCode == 188 && resultCode == RESULT_OK)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            String imagePath = selectList.get(0).getPath();
            Intent cropIntent = new Intent(CCMReplaceLiveCoverActivity.this, CCMPhotoClipActivity.class);
            cropIntent.putExtra("path", imagePath);
            startActivityForResult(cropIntent, 2);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String croppedPath = data.getStringExtra("path");
            // A new image file is created to serve as EditImageActivity's output path, and that
            // activity reports back under request 10026.
            File outImg = CommonParams.createImageFile();
            outImg.getAbsolutePath();

            EditImageActivity.start(this, croppedPath, outImg.getAbsolutePath(), 10026);
        } else if (requestCode == 10026 && resultCode == RESULT_OK) {
            // Marks that a cover was picked, so confirm uploads it instead of just closing.
            imageChosen = true;
            editedOutputPath = data.getStringExtra("extra_output");
            isEdited = data.getBooleanExtra("image_is_edit", false);
            isShow = data.getBooleanExtra("is_show", false);
            filePath = data.getStringExtra("file_path");
            if (isEdited) {
                CommonParams.loadImage(this, editedOutputPath, 0, coverImage);
            } else {
                CommonParams.loadImage(this, filePath, 0, coverImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;
            case R.id.choice_img:
                PermissionHelper.requestPermissions(
                        new ReplaceCoverCallback(this),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                );
                break;
            case R.id.yes_btn:
                // With no image chosen, confirm only closes the screen. An edited image uploads
                // from editedOutputPath. An unedited one restarts the permission and pick flow
                // when isShow is set, and otherwise uploads filePath.
                if (imageChosen) {
                    if (isEdited) {
                        decodeCoverImage(editedOutputPath);
                    } else {
                        if (isShow) {
                            PermissionHelper.requestPermissions(
                                    new ReplaceCoverCallback(this),
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            );
                        } else {
                            decodeCoverImage(filePath);
                        }
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


}
