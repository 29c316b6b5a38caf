/*
 * Batches JSON log records for upload. loadQueue merges records restored from the persisted log
 * cache with the caller's pending records. postLogs sends them in one POST as a JSON array, and
 * saveQueue writes records back when an upload does not succeed. The cache goes through
 * Helper.dneulret on load and Helper.eneulret on save. loadQueue empties the cache once it reads
 * it, so records survive only if saveQueue stores them again.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.a.c_2;
import cn.com.chinatelecom.account.api.e.g_2;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ToastUtil;

/**
 * 日志缓存与上传
 */
public class LogUploader extends cn.com.chinatelecom.account.api.d.a_2 {
	/** 上传所有日志 */
	public static final int MODE_ALL = 0;

	/**
	 * 从缓存和给定的参数中提取要上传的日志数据
	 */
	public static Queue loadQueue(final Context appContext,
			final List pending, final int mode) {
		// The class lock means only one loadQueue call at a time reads and clears the cache.
		synchronized (LogUploader.class) {
			//获取日志队列
			final Queue queue = new ConcurrentLinkedQueue();

			String cache = ToastUtil.getLogCache(appContext);
			if (!TextUtils.isEmpty(cache)) {
				//解密缓存
				byte[] dcache=Helper.dneulret(c_2.a(cache));
				cache=new String(dcache);
				try {
					final JSONArray array = new JSONArray(cache);
					JSONObject obj;
					final int length = array.length();
					// Reads at most indexes 0 through 10 of the cached array.
					for (int i = 0; i < length && i <= 10; i++) {
						obj = array.getJSONObject(i);
						if (obj != null) {
							queue.add(obj.toString());
						}
					}
					// The cache is emptied only when parsing succeeds; if the JSON cannot be
					// parsed, the exception skips this and the cache is kept.
					ToastUtil.setLogCache(appContext, "");
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

			// In mode -1 a record is kept only if its "rt" is nonzero; unparsable records or ones
			// without "rt" count as 0 and are dropped, so {"rt":3} stays and {"rt":0} does not.
			if (mode == -1) {
				int errno;
				for (final Iterator it = pending.iterator(); it.hasNext();) {
					final String s = (String) it.next();
					try {
						errno = new JSONObject(s).getInt("rt");
					} catch (final Exception e) {
						errno = 0;
						e.printStackTrace();
					}
					if (errno != 0) {
						queue.add(s);
					}
				}
			} else if (mode == MODE_ALL) {
				queue.addAll(pending);
			}

			// Polling removes from the head, where cached records sit: 4 cached plus 9 pending
			// gives 13, and the first 3 cached ones are removed.
			while (queue.size() > 10) {
				queue.poll();
			}

			return queue;
		}
	}

	/**
	 * 提交日志
	 */
	public static String postLogs(final Context appContext, final Queue queue) {
		final JSONArray array = new JSONArray();
		// An empty JSONArray prints as "[]", which stays the body if the encoding step below
		// throws.
		String contentString = array.toString();
		if (!queue.isEmpty()) {
			for (final Iterator it = queue.iterator(); it.hasNext();) {
				final String key = (String) it.next();
				try {
					// Entries that do not parse as JSON objects are skipped.
					array.put(new JSONObject(key));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		final int length = array.length();
		if (length > 0) {
			final String json = array.toString();
			if (!TextUtils.isEmpty(json)) {
				try {
					//日志加密
					contentString = URLEncoder.encode(
							Helper.guulam(appContext, json), "UTF-8");
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			final String url = g_2.c();
			HttpURLConnection conn = null;
			InputStream is = null;
			BufferedReader ir = null;
			String result = "";
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestProperty("accept", "*/*");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setUseCaches(false);
				conn.addRequestProperty("Accept-Charset", "UTF-8");
				// A non-empty body is written to the output stream; otherwise the connection is
				// opened with no body.
				if (!TextUtils.isEmpty(contentString)) {
					DataOutputStream out;
					out = new DataOutputStream(new BufferedOutputStream(
							conn.getOutputStream()));
					out.write(contentString.getBytes("UTF-8"));
					out.flush();
					out.close();
				} else {
					conn.connect();
				}
				final int statusCode = conn.getResponseCode();
				// Only a 200 response body is read; any other status or a thrown error leaves
				// result as "".
				if (statusCode == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
					final StringBuilder sb = new StringBuilder();
					String responseLine = null;
					ir = new BufferedReader(new InputStreamReader(is));
					while ((responseLine = ir.readLine()) != null) {
						// Each response line is kept with a trailing newline.
						sb.append(responseLine).append("\n");
					}
					result = sb.toString();
				}
			} catch (final Throwable e) {
				e.printStackTrace();
			} finally {
				try {
					if (ir != null) {
						ir.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		} else {
			return "";
		}
	}

	/**
	 * 保存上传失败的日志
	 */
	public static void saveQueue(final Context appContext,
			final Queue queue, final int mode) {
		final JSONArray array = new JSONArray();
		if (!queue.isEmpty()) {
			int count = 0;
			for (final Iterator it = queue.iterator(); it.hasNext();) {
				final String key = (String) it.next();
				try {
					final JSONObject json = new JSONObject(key);
					// 跳过的日志不计入条数
					if (mode == -1 && json.getInt("rt") == 0) {
						continue;
					}
					array.put(json);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				// Stored and unparsable entries both count, and the loop stops once the count
				// passes 10.
				if (++count > 10) {
					break;
				}
			}
		}
		String cache = "";
		if (array.length() > 0) {
			try {
				// 加密
				cache = Helper
						.eneulret(array.toString());
			} catch (final Exception e) {
				e.printStackTrace();
				// Setting null makes the isEmpty check below skip writing, so the stored cache is
				// left unchanged.
				cache = null;
			}
		}
		if (!TextUtils.isEmpty(cache)) {
			ToastUtil.setLogCache(appContext, cache);
		}
	}

}
