/*
 * Composes and publishes a feed post made of text plus either pictures (up to nine) or one video.
 * Pressing OK first reads every selected file to total their sizes for the progress bar. It then
 * uploads the files one at a time. startUpload runs an UploadTask on a new thread, and the
 * uploader's result callback posts message 2 to uiHandler. The handler stores the returned URL,
 * moves currentIndex on and either reads the next file or calls publishDynamic. publishDynamic
 * sends the text, the joined URLs and the visibility and recommend choices to "/feed/dynamic/add".
 * Those choices are picked in CCMFensaRiaOptionsActivity (request 100), and picked videos go
 * through CCMVideoTrimActivity (request 189) first.
 */
package com.melvania.velrerex.biz.fensaria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.scrollview.FullyGridLayoutManager;
import com.melvania.velrerex.bean.http.FensaRiaDetailResponse;
import com.melvania.velrerex.bean.http.UploadFileResponse;
import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.login.LoginManager;
import app.core.async.FileUploader;
import app.dream.core.async.UploadTask;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.support.Logger;
import app.support.PrefsStore;
import app.ui.dialog.CircleProgressDialog;
import app.ui.dialog.MessageDialog;
import app.fensaria.CharLimitWatcher;
import app.fensaria.MediaAdapter;
import app.fensaria.PublicActivityCallback;
import app.fensaria.VerifyTabClickListener;
import app.dream.core.feature.fensaria.dialog.TipsDialog;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CCMFensaRiaPublicActivity extends BaseActivity implements View.OnClickListener {

	public View cancelButton, okButton;

	public RecyclerView recyclerView;

	public MediaAdapter mediaAdapter;

	/**
	 * The same list object is given to mediaAdapter.items. Results refill it in place with clear
	 * and add, so the grid and the upload loop always see the same selection.
	 */
	public List<LocalMedia> selectedMedia = new ArrayList<>();

	//最多显示9张图片
	public int maxMediaCount = 9;

	public EditText contentEdit;

	public Handler uiHandler;

	public int pictureStyle;

	/**
	 * Default count used when the recommend-tips counter has never been stored.
	 */
	public static final int  defaultIndex = 0;

	public CCMFensaRiaPublicActivity(){
		// Created in the constructor, so replies are handled on the thread that builds the
		// activity. Message 1 re-runs startUpload for the current file. Message 2 carries one
		// upload reply, with the response code in arg1 and the body in obj.
		uiHandler = new Handler() {
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg) {
				String text;
				UploadFileResponse response;
				switch (msg.what){
					case 1:
						startUpload();
						break;

					case 2:
						text = StringBuildHelper.newBuilderWithString("响应码：")
								.append(msg.arg1)
								.append(",响应信息：")
								.append(msg.obj)
								.append(",耗时：")
								.append(FileUploader.getInstance().costTime)
								.append("毫秒")
								.toString();
						Objects.requireNonNull(Logger.instance);

						CCMFensaRiaPublicActivity activity = CCMFensaRiaPublicActivity.this;

						// The body is parsed as an UploadFileResponse. A result of 1 counts as
						// success; any other result shows the server message and closes the
						// progress dialog.
						text = (String) msg.obj;
						if(activity.uiHandler != null){
							activity.uiHandler.removeMessages(4);
						}
						try{
							response = new Gson().fromJson(text, UploadFileResponse.class);
							if(response != null){
								if(response.getResult() != 1){
									ToastUtil.showToast(response.getMsg());
									activity.dismissProgress();
								}else{
									// Adds the size of the file just sent, so the next file's
									// progress starts from there. For example, with files of 300
									// and 700 bytes, uploadedBytes becomes 300. A progress of 350
									// on the second file then shows (300+350)*100/1000 = 65.
									activity.uploadedBytes += activity.chunkSize; //点考虑上传失败的情况
									activity.uploadedUrls.add(response.getData());
									// Incremented before the size check, so reaching
									// selectedMedia.size() means the last file has just finished.
									++activity.currentIndex;
									if(activity.currentIndex < activity.selectedMedia.size()){ //循环上传
										activity.prepareNextUpload();
									}else{ //全部上传成功
										if(activity.uploadedUrls != null || activity.uploadedUrls.size() == activity.selectedMedia.size()){ //最终成功
											//发布动态
											activity.publishDynamic();
										}else{ //结果失败
											//关闭loading
											activity.dismissProgress();
										}
									}
								}
							}else{
								activity.dismissProgress();
							}
						}catch (Exception e){
							activity.dismissProgress();
							ToastUtil.showToast("提交失败，请重试");
						}
						break;

				}
				super.handleMessage(msg);
			}
		};
	}

	public MediaAdapter.AddCallback mediaListener = new AddMediaCallback(this);


	/**
	 * 内容为空时直接退出，否则先确认是否放弃发布
	 */
	public final void exit() {
		// Both exit paths call saveDraft(false, …) before finishing. "继续编辑" only dismisses the
		// dialog and keeps the screen open.
		if(StringBuildHelper.isTextEmpty(contentEdit) && selectedMedia.size() <= 0){
			CommonParams.saveDraft(false, this, contentEdit);
			finish();
			return;
		}
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setContentText("确定放弃发布吗？");
		View.OnClickListener op = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.negativeButton.setText("继续编辑");
		dialog.showNegativeButton(op);
		op = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				CommonParams.saveDraft(false, CCMFensaRiaPublicActivity.this, contentEdit);
				CCMFensaRiaPublicActivity.this.finish();
			}
		};
		dialog.positiveButton.setText("放弃");
		dialog.showPositiveButton(op);
		dialog.show();
	}

	/**
	 * Filled in upload order, which is the order of selectedMedia because only one file is sent at
	 * a time. Cleared on every OK press.
	 */
	public List<String> uploadedUrls = new ArrayList<>();

	public int currentIndex;

	public int uploadedBytes; //已经上传的文件大小，循环上传才生效

	public int chunkSize; //当前分片文件大小

	/**
	 * Sum of all selected file sizes, computed in onClick before the first upload. It is the
	 * denominator for the progress percentage.
	 */
	public int totalBytes; //总文件大小

	/**
	 * Set on the shared FileUploader instance on every startUpload call. onResult does no work
	 * itself; it forwards the reply to uiHandler as message 2.
	 */
	public FileUploader.CallbackHolder uploadListener = new FileUploader.CallbackHolder() {
		@Override
		public void onResult(int responseCode, String responseString) {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.arg1 = responseCode;
			msg.obj = responseString;
			uiHandler.sendMessage(msg);
		}

		@Override
		public void onStart(int contentLength) {}

		@Override
		public void onProgress(int progress) {
			// Treats progress as bytes sent of the current file and turns the overall byte count
			// into a whole percentage, truncated by the int cast.
			int uploaded = (int)((uploadedBytes + progress) * 100f / totalBytes);
			loadingDialog.updateProgress(uploaded);
		}
	};

	//关闭加载提示框
	public final void dismissProgress(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	//文件bytes
	public byte[] fileBytes;

	//上传文件前，先读取文件
	public final void prepareNextUpload(){
		// Each upload reads the whole file at currentIndex into memory first, so only one file's
		// bytes are held at a time.
		if(selectedMedia != null && selectedMedia.size() > 0){
			try {
				fileBytes = CommonParams.readFileBytes(selectedMedia.get(currentIndex).getPath());
				//上传文件
				startUpload();
			} catch (Exception e) {
				Objects.requireNonNull(Logger.instance);
			}
		}
	}

	//视频/图片类型，pic或video
	public String mediaType;

	//发布动态
	public final void publishDynamic(){
		// Relies on mediaType having been set in onClick from the first selected item, and on
		// uploadedUrls holding at least one URL.
		String mediaUrl = null;

		HashMap<String,String> map = CommonParams.getCommonParams();
		map.put("type", mediaType);
		map.put("content", contentEdit.getText().toString());

		// Picture URLs are joined with "|" and the trailing bar is cut off. For example, "a" and
		// "b" become "a|b|" and then "a|b". For a video only the first URL is sent.
		if(mediaType.equals("pic")){
			StringBuilder sb = new StringBuilder();
			for(String url : uploadedUrls){
				sb.append(url);
				sb.append("|");
			}
			mediaUrl = sb.substring(0, sb.length() - 1);
			map.put("imgs", mediaUrl);
		}else{
			mediaUrl = uploadedUrls.get(0);
			map.put("video", mediaUrl);
		}
		StringBuilder sb = StringBuildHelper.putBuilderEntryAndReset(new StringBuilder(), lookValue, "", map, "visible");
		StringBuildHelper.putBuilderEntry(sb, recommendValue, "", map, "recom");

		// Every reply and every failure closes the progress dialog first. A result of 1 returns
		// the new post to the caller as "new_dynamic". -10009 offers identity verification in a
		// dialog that cannot be cancelled. -10050 says verification is under review. Any other
		// result shows the server message.
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/dynamic/add"),  new RequestParams(map), new LegacyJsonResponseHandler(FensaRiaDetailResponse.class) {
			@Override
			public void onSuccess(HttpBaseResponse response) {
				dismissProgress();

				if(response.getResult() == 1){
					ToastUtil.showToast("动态已发布");
					FensaRiaDetailResponse fensaRiaDetailResponse = (FensaRiaDetailResponse) response;
					Intent intent = new Intent();
					intent.putExtra("new_dynamic", fensaRiaDetailResponse.getData());
					setResult(Activity.RESULT_OK,intent);
					finish();
				}else if(response.getResult() == -10009){
					final MessageDialog dialog = new MessageDialog(CCMFensaRiaPublicActivity.this);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentText("通过实名认证后，才可发布动态，快去认证吧~");

					View.OnClickListener op = new VerifyTabClickListener(new PublishCallback(CCMFensaRiaPublicActivity.this), dialog);

					dialog.positiveButton.setText("去认证");
					dialog.showPositiveButton(op);

					op = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					};

					dialog.negativeButton.setText("取消");
					dialog.showNegativeButton(op);
					dialog.show();
				}else if(response.getResult() == -10050){
					final MessageDialog dialog = new MessageDialog(CCMFensaRiaPublicActivity.this);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentText("你的实名认证正在审核中，通过后即可发布动态。");

					View.OnClickListener op = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					};

					dialog.positiveButton.setText("确定");
					dialog.showPositiveButton(op);

					dialog.show();
				}else{
					ToastUtil.showToast(response.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable e) {
				dismissProgress();
				ToastUtil.showToast(getString(R.string.fail_to_net));
			}
		});
	}

	public CircleProgressDialog loadingDialog;

	/**
	 * Builds the form fields for the current file and starts its upload on a new thread. The reply
	 * comes back only through uploadListener and uiHandler.
	 */
	public final void startUpload() {
		HashMap<String,String> commonParams = CommonParams.getCommonParams();
		commonParams.put("deviceSystemName", "android");
		commonParams.put("version_code",  LoginManager.getInstance().getVersionCode() + "");
		commonParams.put("type", mediaType);

		if(commonParams.size() <= 2 && fileBytes.length == 0){
			ToastUtil.showToast("未作任何修改！！！");
		}else{
			// Records the size of the file being sent so the handler can add it to uploadedBytes
			// once the server accepts it.
			chunkSize = fileBytes.length;
			Objects.requireNonNull(Logger.instance);

			FileUploader uploader = FileUploader.getInstance();
			uploader.callback = uploadListener;
			byte[] bytes = fileBytes;
			// The current time in milliseconds plus the session uid, added as numbers, e.g.
			// uid 7 at 1700000000000 gives "1700000000007".
			String lastModified = ""+(System.currentTimeMillis()+ SessionState.getInstance().uid);
			String urlPath = ServerUrls.getUploadUrl();
			String fileName = "file";
			// The content type of the file at currentIndex goes with the upload.
			String pictureType = selectedMedia.get(currentIndex).getPictureType();
			Objects.requireNonNull(Logger.instance);
			Objects.requireNonNull(Logger.instance);
			int timeout = 60000;
			Runnable uploadTask = new UploadTask(uploader, bytes, lastModified, fileName, urlPath, commonParams, pictureType, timeout);
			new Thread(uploadTask).start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results from any screen leave the current state unchanged.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		switch (requestCode){
			// Reply from the options screen; its "type" says whether the choice is visibility (1)
			// or recommendation (2). The returned label is shown in the matching row.
			case 100:
				int type = data.getIntExtra("type", 0);
				int value = data.getIntExtra("value", 0);
				String valueName = data.getStringExtra("value_name");
				if(type == 1){
					lookValue = value;
					lookContent.setText(valueName);
				}else if(type == 2){
					recommendValue = value;
					recommendContent.setText(valueName);
				}
				break;
			case PictureConfig.CHOOSE_REQUEST:
				List<LocalMedia> commonImgList = PictureSelector.obtainMultipleResult(data);
				for(LocalMedia localMedia : commonImgList){
					localMedia.toString();
					Objects.requireNonNull(Logger.instance);
				}
				//如果是视频，跳转到裁剪页面
				if(commonImgList.size() > 0){
					LocalMedia media=commonImgList.get(0);
					if(media.getPictureType().startsWith("video")){
						Intent intent = new Intent(this, CCMVideoTrimActivity.class);
						intent.putExtra("path", media.getPath());
						intent.putExtra("width", media.getWidth());
						intent.putExtra("height", media.getHeight());

						startActivityForResult(intent, 189);
						return;
					}
				}
				selectedMedia.clear();
				selectedMedia.addAll(commonImgList);
				mediaAdapter.items = selectedMedia;
				mediaAdapter.notifyDataSetChanged();
				break;
			case 189:
				String path = data.getStringExtra("path");
				// An empty path leaves the current selection untouched. Otherwise the trimmed
				// video replaces the whole selection, and its "video/mp4" type makes onClick
				// choose mediaType "video".
				if(!TextUtils.isEmpty(path)){
					long duration = data.getLongExtra("duration", 0);
					int videoWidth = data.getIntExtra("width", 0);
					int videoHeight = data.getIntExtra("height", 0);


					LocalMedia media = new LocalMedia();
					media.setPictureType("video/mp4");
					media.setDuration(duration);
					media.setWidth(videoWidth);
					media.setHeight(videoHeight);
					media.setPath(path);
					selectedMedia.clear();
					selectedMedia.add(media);
					mediaAdapter.items = selectedMedia;
					mediaAdapter.notifyDataSetChanged();
				}
				break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sweet_circle_public);
		pictureStyle = R.style.picture_default_style;

		cancelButton = findViewById(R.id.sweet_circle_public_cancel);
		okButton = findViewById(R.id.sweet_circle_public_ok);

		contentEdit = (EditText) findViewById(R.id.sweet_circle_public_content);
		contentEdit.addTextChangedListener(new CharLimitWatcher(this));

		recyclerView = (RecyclerView) findViewById(R.id.sweet_circle_public_imgs);
		// Four-column grid for the selected media thumbnails.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		mediaAdapter = new MediaAdapter(this, mediaListener);
		mediaAdapter.items = selectedMedia;
		mediaAdapter.maxCount = maxMediaCount;
		recyclerView.setAdapter(mediaAdapter);
		mediaAdapter.listener = new PublicActivityCallback(this);

		lookButton = findViewById(R.id.sweet_circle_public_look);
		recommendButton = findViewById(R.id.sweet_circle_public_recommend);
		lookContent = (TextView) findViewById(R.id.sweet_circle_public_look_content);
		recommendContent = (TextView) findViewById(R.id.sweet_circle_public_recommend_content);
		tipsView = (TextView) findViewById(R.id.sweet_circle_public_tips);
		tipsView.setText(Html.fromHtml("优质动态可获得官方推荐，获得更多粉丝！<font color='#FF8960'>如何获得推荐>></font>"));

		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		tipsView.setOnClickListener(this);

		PrefsStore prefs = new PrefsStore(this, "file_settings");
		// The tips dialog opens by itself on the first two visits only. A stored count of 0 shows
		// it and saves 1, 1 shows it and saves 2, and 2 or more shows nothing.
		Object o = prefs.get("sweet_circle_recommend_tips", defaultIndex);
		int count = (Integer) o;
		if(count < 2){
			prefs.put("sweet_circle_recommend_tips", count + 1);
			new TipsDialog(this).show();
		}
	}

	public int lookValue;
	public TextView lookContent;
	public View lookButton;


	public int recommendValue;
	public TextView recommendContent;
	public View recommendButton;

	public TextView tipsView;

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sweet_circle_public_cancel:
				exit();
				break;
			case R.id.sweet_circle_public_ok:
				// Publishing needs both text and at least one file.
				if(selectedMedia == null || selectedMedia.size() == 0 || TextUtils.isEmpty(contentEdit.getText())){
					ToastUtil.showToast("文字或图片不能为空");
					return;
				}

				if(selectedMedia != null && selectedMedia.size() > 0){
					//获取文件字节数组
					//启动加载提示框

					if(loadingDialog == null){
						loadingDialog = new CircleProgressDialog(this);
					}
					loadingDialog.progressText.setText("正在上传...");
					loadingDialog.show();
					//循环所有文件
					int tmp = 0;
					// This pass reads every file only to total their sizes, and it sets mediaType
					// from the first item. Any read error stops before the upload starts and
					// closes the dialog. A null read counts as zero bytes.
					for(int i = 0; i < selectedMedia.size(); ++i){
						LocalMedia media;
						try {
							media = selectedMedia.get(i);

							if(i == 0){
								String type = media.getPictureType();
								if(type.startsWith("video")){
									mediaType = "video";
								}else{
									mediaType = "pic";
								}
							}
							byte[] fileBytes = CommonParams.readFileBytes(media.getPath());
							if(fileBytes != null){
								tmp += fileBytes.length;
							}
						} catch (Exception e) {
							ToastUtil.showToast("文件读取失败");
							Objects.requireNonNull(Logger.instance);

							dismissProgress();
							return;
						}
					}
					totalBytes = tmp;
					Objects.requireNonNull(Logger.instance);

					// Resets all upload state so a repeated press starts again from the first file
					// with no stale URLs.
					uploadedBytes = 0;
					chunkSize = 0;
					currentIndex = 0;
					uploadedUrls.clear();
					prepareNextUpload();
				}else{
					ToastUtil.showToast("请添加");
				}
				break;
			case R.id.sweet_circle_public_look:
				//是否公开可见
				Intent intent = new Intent(this, CCMFensaRiaOptionsActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("value", lookValue);
				startActivityForResult(intent, 100);
				break;
			case R.id.sweet_circle_public_recommend:
				//是否允许官方推荐
				intent = new Intent(this, CCMFensaRiaOptionsActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("value", recommendValue);
				startActivityForResult(intent, 100);
				break;
			case R.id.sweet_circle_public_tips:
				TipsDialog dialog = new TipsDialog(this);
				dialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	/**
	 * What the "add" cell of the media grid works for: this screen, where the picker opens.
	 */
	public static final class AddMediaCallback implements MediaAdapter.AddCallback {
		public final CCMFensaRiaPublicActivity activity;

		public AddMediaCallback(CCMFensaRiaPublicActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * What the publish reply's dialog buttons hold: the publish screen they act on.
	 */
	public static final class PublishCallback {
		public final CCMFensaRiaPublicActivity activity;

		public PublishCallback(CCMFensaRiaPublicActivity activity) {
			this.activity = activity;
		}
	}
}
