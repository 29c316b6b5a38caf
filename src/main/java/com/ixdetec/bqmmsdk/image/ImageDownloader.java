/*
 * Fetches a URL with an HTTP GET (20 s connect and 10 s read timeouts, redirects followed) and
 * streams the body into destDir/destName. It returns true only on a 200 response that was fully
 * copied.
 */
package com.ixdetec.bqmmsdk.image;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.baseframe.utils.StringUtils;
import com.ixdetec.bqmmsdk.resourceutil.BQMMConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class ImageDownloader {

	/**
	 * Retries made so far per source path; an entry is removed only on success.
	 */
	private static Hashtable<String, Integer> retryCounts = new Hashtable<String, Integer>();
	
    public static boolean download(String destPath,File destDir,String destName) {
    	
    	if(!retryCounts.containsKey(destPath)) {
    		retryCounts.put(destPath, 0);
    	}
    	
    	Boolean success = false;
    	Boolean retry=false;
    	File imageFile=new File(destDir,destName);
    	URL url=null;
    	InputStream is=null;
		FileOutputStream fos = null;
		HttpURLConnection urlConn=null ;
    	try {
    		String decodedPath=StringUtils.decodestr(destPath);
			url=new URL(decodedPath);
			urlConn = (HttpURLConnection)url.openConnection();
        	urlConn.setConnectTimeout(20 *1000);  // set link timeout time
        	urlConn.setReadTimeout(10 * 1000);
        	urlConn.setInstanceFollowRedirects(true);
        	urlConn.setRequestMethod("GET");
        	int repCode=urlConn.getResponseCode();
        	if(repCode==HttpURLConnection.HTTP_OK){
        		is=urlConn.getInputStream();
        		fos=new FileOutputStream(imageFile);
        		byte[] buf=new byte[4096];
        		int length;
        		while((length=is.read(buf))!=-1) {
	        			fos.write(buf, 0, length);
        		}
        		
        		retryCounts.remove(destPath);
        		success = true;
        	}else{
        		retry = true;
        	}
        	
		} catch (Exception e) {
			retry = true;
			KJLoger.debug(e.getMessage()+"download fail --"+destPath);
		}finally{
			try {
				if(is!=null) is.close();
				if(fos!=null) fos.close();
				if(urlConn!=null) urlConn.disconnect();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
    	
    	// A non-200 response or an exception retries while the count is below 2, so one call makes
    	// at most three attempts (count 0, 1, 2). The entry stays at 2 after all of them fail, so
    	// later calls for that path make one attempt each.
    	if (retry) {
    		Integer retryCount = retryCounts.get(destPath);
    		if(retryCount != null) {
    			if(retryCount < 2) {
        			KJLoger.debug(new StringBuilder().append(BQMMConstant.IMAGEDOWNLOADER_LOG).append("Re-download ").append(destPath).append(":").append(retryCount).toString());
        			retryCounts.put(destPath, retryCount + 1);
        			return download(destPath, destDir, destName);
        		}
    		}
    	}
    	
		return success;
	
    }

}
