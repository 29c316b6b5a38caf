/*
 * Lets a user view a demo video, pick and trim a new clip, and submit it as a video show for
 * review. First frames come from MediaMetadataRetriever in two ways. The demo and already uploaded
 * remote videos are decoded on worker threads that hand off to main-thread handlers. The trimmed
 * local clip is decoded by a runnable reposted on messageHandler. Submission is a chain: the
 * button posts an update_confirm request, confirm() requests an upload token, and an upload result
 * arriving as message 2 calls submitVideoShow; the authRequired flag decides whether the token or
 * the submit request is sent. The shared destroyed flag and the per-loader retry counters stop
 * polling after teardown or 300 tries.
 */
package com.melvania.velrerex.biz.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.UpdateConfirmResponse;
import com.melvania.velrerex.bean.http.GetQiniuUploadTokenResponse;
import com.melvania.velrerex.bean.http.UploadPhotoResponse;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;
import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.dialog.VideoReplaceDialog;
import app.core.async.FileUploader;
import app.ui.dialog.ConfirmDialog;
import app.videoshow.listeners.UpdateConfirmCallback;
import app.videoshow.listeners.UploadTokenCallback;
import app.videoshow.listeners.AuthInfoRequestCallback;
import app.videoshow.listeners.CloseActivityListener;
import app.videoshow.listeners.SelectMediaClickListener;
import app.videoshow.listeners.OpenAuthPlayClickListener;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.support.Logger;
import app.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 视频秀
 *
 */
public class CCMVideoShowActivity extends BaseActivity
		implements View.OnClickListener,FileUploader.CallbackHolder, ConfirmDialog.ConfirmListener  {

	public ImageView uploadPreview;
	public ImageView examplePreview;
	public ImageView playIcon;
	
	//第一帧图象
	public Bitmap localFirstBitmap;//本地视频
	public Bitmap demoFirstBitmap;//示例视频
	public Bitmap videoFirstBitmap;//已经上传视频

	public TextView tipsText;
	public TextView uploadText;

	public RelativeLayout topBackLayout;
	public static final int defaultIndex = 0;
	/**
	 * Set first in onDestroy. The frame loaders check it before retrying and the frame handlers
	 * check it before drawing, so nothing retries or touches views after teardown.
	 */
	public boolean destroyed;
	public TextView mAuthBtn;
	/**
	 * Attempt counters for the three frame loaders. Each loader gives up after 300 failed tries
	 * spaced about 50 ms apart, roughly 15 seconds.
	 */
	public int demoRetryCount;
	public int videoRetryCount;
	public int localRetryCount;
	public ImageView userinfoAuthPlayImg;
	/**
	 * Path of the trimmed clip returned by the crop screen. A non-empty value is what lets the
	 * submit button start the confirm request.
	 */
	public String localVideoPath;
	public String localVideoName;
	public String uploadedVideoUrl;
	public VideoReplaceDialog pendingRequest;
	public String demoVideoUrl;
	public String videoUrl;
	/**
	 * Latches to true when the show is submitted, so a repeated upload result cannot post a second
	 * submission.
	 */
	public boolean uploadSubmitted;
	public String tips;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_show_layout);

		// Optional extras from the caller: the demo video URL, the user's already uploaded video
		// URL and a review tip. Each is checked for emptiness below.
		demoVideoUrl = getIntent().getStringExtra("demoVideoUrl");
		videoUrl = getIntent().getStringExtra("videoUrl");
		tips= getIntent().getStringExtra("tips");

		topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
		uploadText = (TextView) findViewById(R.id.video_auth_upload_text);
		playIcon = (ImageView) findViewById(R.id.playIv);
		((TextView) findViewById(R.id.top_title)).setText("视频秀");

		uploadPreview = (ImageView) findViewById(R.id.video_auth_upload_v);
		examplePreview = (ImageView) findViewById(R.id.video_auth_examplev_v);
		userinfoAuthPlayImg = (ImageView) findViewById(R.id.userinfo_auth_play_img);

		// The loaders must exist before the threads below start. The local one is reposted to
		// messageHandler as the same object, so onDestroy can remove it by reference.
		localFrameLoader=new LocalFrameLoader();
		demoFrameLoader=new DemoFrameLoader();
		videoFrameLoader=new VideoFrameLoader();

		topBackLayout.setOnClickListener(this);

		mAuthBtn = (TextView) findViewById(R.id.video_auth_btn);
		tipsText = (TextView) findViewById(R.id.tipsTv);
		mAuthBtn.setOnClickListener(this);

		uploadPreview.setOnClickListener(new SelectMediaClickListener(this));

		userinfoAuthPlayImg.setOnClickListener(this);

		// Remote frame extraction blocks on the network, so the demo and uploaded videos are
		// decoded on their own threads and report back through their handlers.
		if(!TextUtils.isEmpty(demoVideoUrl)){
			new Thread(demoFrameLoader).start();
		}

		if(!TextUtils.isEmpty(videoUrl)){
			new Thread(videoFrameLoader).start();
		}

		// A non-empty tip switches the screen to the read-only reviewing state.
		if(!TextUtils.isEmpty(tips)){

			showReviewing(tips);
		}
	}

	public LocalFrameLoader localFrameLoader;
	public DemoFrameLoader demoFrameLoader;
	public VideoFrameLoader videoFrameLoader;

	/**
	 * 加载本地视频首帧图片
	 */
	public class LocalFrameLoader implements Runnable {
		/**
		 * Runs on the main thread, posted through messageHandler, because on success it sets the
		 * bitmap on uploadPreview directly. A null frame reposts this same runnable 50 ms later;
		 * the post-increment allows 300 reposts (counts 0 through 299) unless destroyed is set
		 * first.
		 */
		@Override
		public void run() {
			MediaMetadataRetriever mMMR= new MediaMetadataRetriever();
			// 根据文件路径获取缩略图
			mMMR.setDataSource(localVideoPath);
			// 获得第一帧图片
			localFirstBitmap = mMMR.getFrameAtTime();
			
			if(localFirstBitmap == null){
				//获取不到则重新加载
				if (!destroyed && localRetryCount++ < 300) {
					messageHandler.postDelayed(localFrameLoader, 50);
				}
			}else{
				uploadPreview.setImageBitmap(localFirstBitmap);
			}
			String message = "mFirstBitmap-->" + localFirstBitmap;
			try {
				// Each run builds a fresh retriever, retries included, so each run releases its
				// own.
				mMMR.release();
			} catch (java.io.IOException ignored) {
			}
		}
		
	}

	/**
	 * 加载已上传视频首帧图片
	 */
	public class VideoFrameLoader implements Runnable {
		/**
		 * Blocking loop on a worker thread. Each pass opens the remote URL with an empty header
		 * map, grabs the frame at time 0 and releases the retriever. On success it signals
		 * videoFrameHandler, since views cannot be touched here. An IllegalArgumentException is
		 * dropped silently and counts as a failed pass. A failed pass sleeps 50 ms before the
		 * counter rises, so at most 300 passes run.
		 */
		@Override
		public void run() {
			while (videoRetryCount < 300
					&& !destroyed
					&& videoFirstBitmap == null) {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				try {

					mmr.setDataSource(videoUrl, new HashMap<String, String>());
					videoFirstBitmap = mmr.getFrameAtTime(0);

				} catch (IllegalArgumentException ex) {
				} catch (RuntimeException ex) {
					Logger.getInstance().logError(ex.toString(), this);
				} finally {
					try {
						mmr.release();
					} catch (RuntimeException | java.io.IOException ex) {
					}
				}
				if (videoFirstBitmap != null) {
					videoFrameHandler.sendEmptyMessage(0);
					return;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String msg = "demoVideoUrl:" + demoVideoUrl + ",mFirstBitmap:"
						+ demoFirstBitmap;
				videoRetryCount++;
			}
		}
	}
	/***
	 * 加载示例视频首帧图片
	 */
	public class DemoFrameLoader implements Runnable {
		/**
		 * Same retry loop as VideoFrameLoader, applied to demoVideoUrl and reporting to
		 * demoFrameHandler.
		 */
		@Override
		public void run() {
			while (demoRetryCount < 300
					&& !destroyed
					&& demoFirstBitmap == null) {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				try {

					mmr.setDataSource(demoVideoUrl, new HashMap<String, String>());
					demoFirstBitmap = mmr.getFrameAtTime(0);

				} catch (IllegalArgumentException ex) {
				} catch (RuntimeException ex) {
					Logger.getInstance().logError(ex.toString(), this);
				} finally {
					try {
						mmr.release();
					} catch (RuntimeException | java.io.IOException ex) {
					}
				}
				if (demoFirstBitmap != null) {
					demoFrameHandler.sendEmptyMessage(0);
					return;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String msg = "demoVideoUrl:" + demoVideoUrl + ",mFirstBitmap:"
						+ demoFirstBitmap;
				demoRetryCount++;
			}
		}
	}
 
	/**
	 * Receives the worker's signal on the main thread and shows the uploaded video's frame in the
	 * upload slot, with the play icon. Resetting the counter lets a later run of the loader start
	 * again from zero.
	 */
	@SuppressLint("HandlerLeak")
	public Handler videoFrameHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (videoFirstBitmap != null
					&& !destroyed) {
				videoRetryCount = 0;
				playIcon.setVisibility(View.VISIBLE);
				// The bitmap is encoded to PNG bytes at full quality so Glide can load it as data,
				// with no placeholder or animation, caching the decoded resource on disk.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				videoFirstBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				ToastUtil.glideWith(CCMVideoShowActivity.this)
						.asBitmap()
						.load(baos.toByteArray())
						.placeholder(0)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.into(uploadPreview);
			}
		}

	};
	/**
	 * Main-thread counterpart for the demo frame, drawn into the example slot. Unlike the
	 * uploaded-video handler, it leaves the play icon alone.
	 */
	@SuppressLint("HandlerLeak")
	public Handler demoFrameHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (demoFirstBitmap != null
					&& !destroyed) {
				demoRetryCount = 0;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				demoFirstBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				ToastUtil.glideWith(CCMVideoShowActivity.this)
						.asBitmap()
						.load(baos.toByteArray())
						.placeholder(0)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.into(examplePreview);
			}
		}

	};




	/**
	 * Moves uploader callbacks onto the main thread. Only what 2, the upload result, is acted on;
	 * the progress (3) and error (4) messages match no case and go straight to the base handler.
	 */
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		    String json ;
			switch (msg.what) {
				case 2://上传的回调
					json = (String) msg.obj;
					Logger.getInstance().logDebug(json, CCMVideoShowActivity.this);
					try {
						// Result 1 with non-null data counts as success and chains into
						// submitVideoShow, which keeps the progress dialog up. Every other outcome
						// dismisses the dialog and toasts either a network error, the server's
						// message or a resubmit prompt.
						UploadPhotoResponse response = new Gson().fromJson(json, UploadPhotoResponse.class);
						if (response == null) {
							dismissProgerssDialog();
							ToastUtil.showToast(getResources().getString(R.string.fail_to_net));
						} else if (response.getResult() == 1
								&& response.getData() != null) {

							submitVideoShow();
						} else {
							dismissProgerssDialog();
							ToastUtil.showToast(response.getMsg());
						}
					} catch (JsonSyntaxException e) {
						dismissProgerssDialog();
						ToastUtil.showToast("提交失败，请重新提交");
					}
					break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * Gates the two requests: requestUploadToken only sends when it is false, and submitVideoShow
	 * only when it is true.
	 */
	public boolean authRequired=false;

	@Override
	public void onClick(View v) {

		switch(v.getId()) {
			case R.id.top_back:
				setResult(RESULT_OK,new Intent());
				this.finish();
				break;
			// Submitting first asks the server to confirm the change_videoshow action. The upload
			// token is requested from confirm(), not here.
			case R.id.video_auth_btn:
				if(!TextUtils.isEmpty(localVideoPath)){

					 loading(true);
					HashMap<String, String> params = CommonParams.getCommonParams();
					params.put("action", "change_videoshow");
					DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_confirm"), new RequestParams(params),
							new UpdateConfirmCallback(this, UpdateConfirmResponse.class));
				}else {
					ToastUtil.showToast("请上传视频");
				}
				break;
			// Opens the demo video in the player screen. A tap with no demo URL does nothing.
			case R.id.userinfo_auth_play_img:
				if(!TextUtils.isEmpty(demoVideoUrl)){
					Intent intent = new Intent(CCMVideoShowActivity.this, CCMVideoAuthPlayActivity.class);
					intent.putExtra("path", demoVideoUrl);
					startActivity(intent);
				}
				break;
			default:break;
		}
	}
	/**
	 * Shows the loading state, then asks for a short-video upload token. The response is handled
	 * by UploadTokenCallback with this activity.
	 */
	public final void requestUploadToken() {
		loading();
		if (!authRequired) {
			HashMap<String, String> params = CommonParams.getCommonParams();
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/Shortvideo/uptoken"), new RequestParams(params),
					new UploadTokenCallback(this,GetQiniuUploadTokenResponse.class));
		}
	}


		
	/**
	 * Sends whatever uploadedVideoUrl holds for approval, at most once per activity, since the
	 * flag is set before the request and never cleared here.
	 */
	public final void submitVideoShow() {
		if (authRequired && !uploadSubmitted) {
			loading();
			uploadSubmitted = true;
			HashMap<String, String> params = CommonParams.getCommonParams();
			params.put("video_url", uploadedVideoUrl);
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/approve/upload_video_show"), new RequestParams(params),
					new AuthInfoRequestCallback(this,HttpBaseResponse.class));
		}
	}
	/**
	 * Reviewing mode: the button becomes a confirm button that closes the activity, and tapping
	 * the preview opens playback instead of the media picker.
	 */
	public final void showReviewing(String strContent) {

		   uploadText.setText("审核中...");
		   tipsText.setText(strContent);
		   mAuthBtn.setText("确定");
		   mAuthBtn.setEnabled(true);
	       ///关闭当前界面
		   mAuthBtn.setOnClickListener(new CloseActivityListener(this));
		   uploadPreview.setOnClickListener(new OpenAuthPlayClickListener(this));
	}
	/**
	 * The flag is set before anything else so running worker loops stop at their next check.
	 * Pending local reposts are then removed from messageHandler.
	 */
	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
		if (localFirstBitmap != null && !localFirstBitmap.isRecycled()) {
			localFirstBitmap.recycle();
		}
		messageHandler.removeCallbacks(localFrameLoader);

		messageHandler.removeCallbacks(demoFrameLoader);
	}


	/**
	 * Each uploader callback is forwarded as a Message so it is handled on messageHandler's
	 * thread. arg1 carries the action code, the progress or the status code.
	 */
	@Override
	public void onUploadResult(int actionCode, String o) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = actionCode;
		msg.obj = o;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onUploadProgress(int progress) {

		Message msg = Message.obtain();
		msg.what = 3;
		msg.arg1 = progress;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onUploadError(int statusCode) {

		Message msg = Message.obtain();
		msg.what = 4;
		msg.arg1 = statusCode;
		messageHandler.sendMessage(msg);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 188 is the media picker result. Only the first selected item is used, and only when
			// its type starts with video; it then opens the trim screen under code 189.
			case 188://选择视频结果
				if (resultCode == RESULT_OK) {
					List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
					if (mediaList.size() > 0) {
						LocalMedia media = mediaList.get(0);
						//更换视频，先跳转到编辑界面
						if (media.getPictureType().startsWith("video")) {
							Intent intent = new Intent(this, CCMVideoCropTrimActivity.class);
							intent.putExtra("path", media.getPath());
							intent.putExtra("width", media.getWidth());
							intent.putExtra("height", media.getHeight());
							startActivityForResult(intent, 189);//跳转
						}
					}
				}
				break;
			// Trim result. A cancelled result or missing data stops here before any state changes.
			case 189:
				if (resultCode != RESULT_OK) return;
				if (data == null) {
					ToastUtil.showToast("出错了！");
					return;
				}
				localVideoPath = data.getStringExtra("path");

				if (!TextUtils.isEmpty(localVideoPath)) {

					// Keeps the text after the last slash, so /sdcard/v/clip.mp4 gives clip.mp4. A
					// path with no slash gives lastIndexOf -1, so the whole path is kept.
					localVideoName = localVideoPath.substring(localVideoPath.lastIndexOf("/") + 1);
					long mDuration = data.getLongExtra("duration", 0L);
					int mWidth = data.getIntExtra("width", 0);
					int mHeight = data.getIntExtra("height", 0);
					String name = "裁剪之后的视频：\n地址" + localVideoPath + "\n时长" + mDuration +
							"；\n裁剪后宽度：" + mWidth + "，裁剪后：" + mHeight;

					Logger.getInstance().logDebug(name, this);
					playIcon.setVisibility(View.VISIBLE);
					mAuthBtn.setEnabled(true);
					// Resets the counter so a newly chosen clip gets a full 300 retries, then
					// decodes its first frame on the main thread.
					localRetryCount = 0;
					messageHandler.post(localFrameLoader);
				}
				break;
			default:break;
		}
	}

	/**
	 * ConfirmDialog callbacks: declining closes the screen, and accepting starts the token
	 * request.
	 */
	@Override
	public void cancel() {
             finish();
	}


	@Override
	public void confirm() {
		requestUploadToken();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

}
