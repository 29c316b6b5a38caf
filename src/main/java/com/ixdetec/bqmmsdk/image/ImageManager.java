/*
 * Downloads emoji images to local files and hands each file path to the callbacks that asked for
 * it. enqueueDownload groups callbacks by URL hash in a static SparseArray so one task serves
 * every caller of the same URL, and answers at once when a stored record's file is still on disk.
 * Otherwise a DownloadTask runs on the priority executor, copying an already stored emoji file or
 * else fetching over HTTP(S). It then posts 111 on success or 101 on failure to ImageHandler,
 * which notifies and clears the callback list. sendDownloadMessage and sendDownloadRequest route
 * requests through that same handler's looper.
 */
package com.ixdetec.bqmmsdk.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.text.StringBuildHelper;
import com.ixdetec.baseframe.utils.StringUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmsdk.utils.LooperProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Manage all images
 * 图片下载队列
 */

public class ImageManager {

	/**
	 * Built when the class loads; its constructor creates the handler that every static posting
	 * method uses through this instance.
	 */
	private static final ImageManager instance = new ImageManager();
	/**
	 * Key is the URL's hashCode; value lists the callbacks waiting on the single task for that
	 * URL. An entry lives from enqueue until ImageHandler reports success or final failure.
	 */
	private static final SparseArray<List<ImageCallback>> callbacksByUrlHash = new SparseArray<List<ImageCallback>>();;
	/**
	 * Six threads, with waiting tasks ordered by priority.
	 */
	private static final PriorityExecutor downloadExecutor = new PriorityExecutor(new DownloadThreadFactory());
	private Handler handler;
	
	public static ImageManager getInstance(){
		return instance;
	}

	/**
	 * 从记录拿到对应的文件
	 */
	public static File getImageFile(ImageRecord imageRecord) {
		return getLocalFile(imageRecord);
	}

	/**
	 * 图片下载请求加入队列
	 */
	private static void enqueueDownload(String urlStr, int priority,String prefrence, ImageCallback callback, String emojiGuid, String packageGuid) throws MalformedURLException {

		// Parsing also validates the string: a MalformedURLException leaves the table untouched.
		int hashcode = new URL(urlStr).hashCode();
		//如果当前表情包下载队列里面有该路径的任务
		if (callbacksByUrlHash.get(hashcode) != null) {
			callbacksByUrlHash.get(hashcode).add(callback);
			return;
		}
		ArrayList<ImageCallback> callbacks = new ArrayList<ImageCallback>();
		callbacks.add(callback);
		callbacksByUrlHash.put(hashcode, callbacks);

		// Records saved earlier for this hash; one of them, picked by
		// StringBuildHelper.getFromEnd, is reused.
		List<ImageRecord> records = EmojiRepository.getInstance().getRecordsByUrlHash(hashcode);
		boolean isExistRecord = false;
		if (records != null && records.size() > 0) {
			ImageRecord record = (ImageRecord) StringBuildHelper.getFromEnd(records, 1);
			File file = getLocalFile(record);
			// Hit: the file is still on disk, so success is posted without any task. The stance is
			// only overwritten for CACHE or STORAGE.
			if (file.exists()) {
				if (TextUtils.equals(prefrence, "CACHE") || TextUtils.equals(prefrence, "STORAGE"))
					record.setStance(prefrence);
				instance.handler.obtainMessage(111, record).sendToTarget();
				return;
			}
			// A record exists but its file is gone, so it is refreshed and downloaded again rather
			// than a new record being made.
			isExistRecord = true;
		}
		ImageRecord record;
		if (isExistRecord)
			record = (ImageRecord) StringBuildHelper.getFromEnd(records, 1);
		else
			record = new ImageRecord();
		record.setUrl(urlStr);
		record.setUrlHash(hashcode);
		// Type 1 for .png and 2 for .gif; other suffixes leave the type as it was. Type 2 triggers
		// GIF decoding after download.
		if (urlStr.endsWith(".png"))
			record.setType(1);
		else if (urlStr.endsWith(".gif"))
			record.setType(2);
		if (TextUtils.equals(prefrence, "CACHE") || TextUtils.equals(prefrence, "STORAGE"))
			record.setStance(prefrence);
		// Priority comes from the request; the guids are only used for GIF decoding.
		DownloadTask task = new DownloadTask(record, priority);
		DownloadTask.setEmojiGuid(task,emojiGuid);
		DownloadTask.setPackageGuid(task,packageGuid);
		// The queue's comparator casts every queued Runnable to PriorityTask, so the task is
		// wrapped with newTaskFor before execute.
		downloadExecutor.execute(downloadExecutor.newTaskFor(task));
	}

	public static void reportFailure(ImageCallback callback) {
		// Goes through the handler so onFailure runs on its looper like every other result.
		postFailure(callback);
	}

	/**
	 * 图片下载请求
	 */
	public static void download(String urlStr, int priority,String prefrence, ImageCallback callback, String emojiGuid, String packageGuid) throws MalformedURLException {

			// Runs on the calling thread; ImageHandler calls it for message 110.
			enqueueDownload(urlStr, priority,prefrence, callback, emojiGuid, packageGuid);
	}

	/**
	 * 发送下载信息
	 */
	public static void sendDownloadMessage(String url, String prefrence, ImageCallback callback, String emojiGuid, String packageGuid) {

		// Priority is fixed at 10 in arg1, and the guids are sent, so a GIF requested this way can
		// be decoded.
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("stance", prefrence);
		bundle.putString("emojiGuid", emojiGuid);
		bundle.putString("packageGuid", packageGuid);
		Message msg = new Message();
		msg.what = 110;
		msg.obj = callback;
		msg.arg1 = 10;
		msg.setData(bundle);
		instance.handler.sendMessage(msg);
	}

	/**
	 * 发送下载请求
	 */
	public static void sendDownloadRequest(String url, String prefrence, int priority, ImageCallback callback) {
		// Caller-chosen priority but no guids, so they read as null and a GIF fetched this way is
		// saved without decoding.
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("stance", prefrence);
		Message msg = new Message();
		msg.what = 110;
		msg.obj = callback;
		msg.arg1 = priority;
		msg.setData(bundle);
		instance.handler.sendMessage(msg);
	}

	public static Handler getHandler(ImageManager imageManager) {
		return imageManager.handler;
	}

	/**
	 * Raw type; ImageHandler casts the values back to List<ImageCallback>.
	 */
	public static SparseArray getCallbacks() {
		return callbacksByUrlHash;
	}

	public static PriorityExecutor getDownloadExecutor(){
		return downloadExecutor;
	}

	/**
	 * 清空缓存
	 */
	public static void clearCache() {
		// Deletes the files of the records EmojiRepository reports as cached, then the records
		// themselves, including those whose file was already gone.
		EmojiRepository emojiRepository = EmojiRepository.getInstance();
		List<ImageRecord> records = emojiRepository.getCachedRecords();
		for (ImageRecord imageRecord : records) {
			File localFile = getLocalFile(imageRecord);
			if (localFile.exists()) {
				localFile.delete();
			}
		}
		emojiRepository.deleteRecords(records);
	}

	public ImageManager() {
		// The handler runs on LooperProvider's looper, where ImageHandler processes requests and
		// results.
		handler = new ImageHandler(this, LooperProvider.getLooper());
	}

	public interface ImageCallback{
		void onSuccess(String filePath);
		void onFailure();
	}

	private static void postFailure(ImageCallback callback) {
		Message msg = new Message();
		// 101 with a callback rather than a task, so ImageHandler fails it without any retry.
		msg.what = 101;
		msg.obj = callback;
		instance.handler.sendMessage(msg);
	}

	private static File getLocalFile(ImageRecord imageRecord) {
		// Path is the storage dir for images/<localDirName> plus the record's file name.
		// getImageFile delegates here, so the task writes and the handler reports the same file.
		return new File(FileUtils.getStorageDir(BQMM.getInstance().getApplicationContext(), StringBuildHelper.newBuilderWithString("images").append(File.separator).append(imageRecord.getLocalDirName()).toString()), imageRecord.getLocalFileName());
	}

	/**
	 * One download attempt per call. On failure the same object is resubmitted, so retryCount
	 * accumulates across attempts.
	 */
	public static class DownloadTask implements PriorityExecutor.Prioritized, Callable<Void> {
		private ImageRecord record;
		private int priority;
		private String emojiGuid;
		private String packageGuid;
		/**
		 * Starts at -1 so the first run makes it 0.
		 */
		private int retryCount = -1;

		public DownloadTask(ImageRecord imageRecord, int i) {
			record = imageRecord;
			priority = i;
		}

		@Override
		public Void call() {
			return runDownload();
		}

		public Void runDownload() {
			
			retryCount++;
			
			String url = record.getUrl();
			// If a stored emoji uses this URL as its thumbnail or main image, its local file is
			// copied instead of downloading.
			List<Emoji> emojis = EmojiRepository.getInstance().getEmojisByUrl(url);
			if (emojis != null && emojis.size() > 0)
			{
				Emoji emoji = emojis.get(0);
				String thumbFileName = null;
				if (TextUtils.equals(url, emoji.getThumbail()))
					thumbFileName = emoji.getPathofThumb();
				else if (TextUtils.equals(url, emoji.getMainImage()))
					thumbFileName = emoji.getPathofImage();
				if (thumbFileName != null)
				{
					FileInputStream fileInputStream = null;
					FileOutputStream fileOutputStream = null;
					try {
						fileInputStream = new FileInputStream(thumbFileName);
						fileOutputStream = new FileOutputStream(ImageManager.getImageFile(record));
						FileChannel inputChannel = fileInputStream.getChannel();
						FileChannel outputChannel = fileOutputStream.getChannel();
						// transferTo copies from position 0 for the input's full size; success is
						// posted only if no IOException occurs.
						inputChannel.transferTo(0, inputChannel.size(), outputChannel);
						Message msg = new Message();
						msg.what = 111;
						msg.obj = record;
						ImageManager.getHandler(ImageManager.getInstance()).sendMessage(msg);
						return null;
					} catch (IOException ie) {
						// A failed copy falls through to the network download below.
						ie.printStackTrace();
					} finally {
						try {
							if (fileInputStream != null)
								fileInputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (fileOutputStream != null)
								fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			try {
				// The URL is decoded by StringUtils.decodestr before opening, while the table key
				// was hashed from the undecoded string. Protocols other than http and https go
				// straight to the failure post.
				URL realUrl = new URL(StringUtils.decodestr(record.getUrl()));
				//如果是http或者https开头，则说明是网络请求
				if (TextUtils.equals(realUrl.getProtocol(), "http") || TextUtils.equals(realUrl.getProtocol(), "https")) {
					HttpURLConnection urlConnection = null;
					InputStream inputStream = null;
					FileOutputStream fileOutputStream = null;
					InputStream gifFileInputStream = null;
					try {
						//请求连接初始化
						urlConnection = (HttpURLConnection) realUrl.openConnection();
						// 10 s read timeout, 20 s connect timeout.
						urlConnection.setReadTimeout(1000 * 10);
						urlConnection.setConnectTimeout(1000 * 20);
						urlConnection.setRequestMethod("GET");
						urlConnection.setInstanceFollowRedirects(true);
						urlConnection.connect();
						//响应异常或下载不完整时，走下面的重试流程
						if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							// getContentLength is -1 when no length is sent, and then any size is
							// accepted; otherwise a short read, e.g. 3000 of 4096 bytes, fails the
							// attempt.
							int fileSize = urlConnection.getContentLength();
							int bytesWrite = 0;
							inputStream = new BufferedInputStream(urlConnection.getInputStream());
							fileOutputStream = new FileOutputStream(ImageManager.getImageFile(record));
							byte buffer[] = new byte[4096];
							int count;
							while ((count = inputStream.read(buffer)) != -1) {
								bytesWrite += count;
								fileOutputStream.write(buffer, 0, count);
							}
							if (fileSize < 0 || bytesWrite == fileSize) {
								// With both guids set, the written GIF is read back from disk and
								// decoded as well.
								if (record.getType() == 2 && emojiGuid != null && packageGuid != null){
									gifFileInputStream = new FileInputStream(ImageManager.getImageFile(record));
									new GifDecoder(BQMM.getInstance().getApplicationContext()).decodeToFile(gifFileInputStream, emojiGuid, packageGuid);
								}
								Message msg = new Message();
								msg.what = 111;
								msg.obj = record;
								ImageManager.getHandler(ImageManager.getInstance()).sendMessage(msg);
								return null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (inputStream != null)
								inputStream.close();
						} catch (IOException io) {
							io.printStackTrace();
						}
						try {
							if (fileOutputStream != null)
								fileOutputStream.close();
						} catch (IOException io) {
							io.printStackTrace();
						}
						try {
							if (gifFileInputStream != null)
								gifFileInputStream.close();
						} catch (IOException io) {
							io.printStackTrace();
						}
					}
					// fileOutputStream is non-null only once a 200 response began writing;
					// reaching here means that attempt did not post success, so the partial file
					// is removed.
					if (fileOutputStream != null)
						ImageManager.getImageFile(record).delete();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Every failure path ends here: a 101 carrying this task is posted after a random 50
			// to 149 ms delay, and ImageHandler decides whether to resubmit.
			Message msg = new Message();
			msg.what = 101;
			msg.obj = this;
			ImageManager.getHandler(ImageManager.getInstance()).sendMessageDelayed(msg, 50 + (new Random().nextInt(100)));
			return null;
		}

		@Override
		public int getPriority() {
			return priority;
		}

		/**
		 * Static setters used by enqueueDownload after construction; each returns the guid passed
		 * in.
		 */
		public static String setEmojiGuid(DownloadTask task,String guid){
			task.emojiGuid = guid;
			return guid;
		}

		public static String setPackageGuid(DownloadTask task,String guid){
			task.packageGuid = guid;
			return guid;
		}

		public static ImageRecord getRecord(DownloadTask task){
			return task.record;
		}

		/**
		 * Read by ImageHandler after the task has posted its failure.
		 */
		public static int getRetryCount(DownloadTask task) {
			return task.retryCount;
		}
	}
}
