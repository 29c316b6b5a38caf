/*
 * Posts log files as a single multipart form field through a new client with 5000 ms connect and
 * read timeouts. Local files are deleted only after an HTTP 200 response. Any other code raises
 * ConfigException with an error reason, and IO failures propagate to the caller.
 */
package com.sdk.engine.log;

import com.sdk.engine.core.Module;
import com.sdk.engine.report.error.ConfigException;
import com.sdk.engine.log.status.LogFilePart;
import com.sdk.engine.af.status.ServerStatus;
import com.sdk.engine.net.client.HttpClient;
import com.sdk.engine.net.client.RequestExecutor;
import com.sdk.engine.net.connection.HttpResponse;
import com.sdk.engine.net.http.DefaultHttpOptions;
import com.sdk.engine.net.http.HttpOptions;
import com.sdk.engine.net.request.FormRequest;
import com.sdk.engine.net.util.FlagChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LogUploader2 {
    private static RequestExecutor createHttpClient() {
        HttpOptions options = new DefaultHttpOptions();
        options.setInt("CONNECT_TIMEOUT", 5000);
        options.setInt("READ_TIMEOUT", 5000);
        return new HttpClient(options);
    }

    private static void upload(RequestExecutor httpClient, String url, List files, Module appInfo, byte[] someBytes) throws IOException, ConfigException {
        files.size();
        LogFilePart part = new LogFilePart(files, someBytes);
        FormRequest request = new FormRequest(url);
        HashMap headerMap = new HashMap();
        // The Connection header is "Close" when flag 8 is set in the "sdk.http.connection" value,
        // and "Keep-Alive" otherwise, including when appInfo is null.
        boolean isClose = appInfo == null ? false : FlagChecker.isFlagSet(appInfo.getHandler().get("sdk.http.connection"), 8);
        headerMap.put("Connection", isClose ? "Close" : "Keep-Alive");
        headerMap.put("Charset", "UTF-8");
        headerMap.put("X-Log-Version", "1.1");
        headerMap.put("Content-Type", "multipart/form-data;boundary=******");
        request.setHeaders(headerMap);
        HashMap formFields = new HashMap();
        formFields.put("logFile", part);
        request.setParams(formFields);
        HttpResponse response = httpClient.execute(request);
        // A null response returns normally without deleting anything, so LogSender counts the
        // batch as sent.
        if (response == null) {
            return;
        }
        int code;
        String message;
        try {
            code = response.getCode();
            message = response.getMessage();
        } finally {
            // Disconnecting in finally releases the connection even if reading the code or message
            // throws.
            response.disconnect();
        }
        if (code != 200) {
            String errCode = ServerStatus.Concat.concat("3", "0300");
            // The message is appended without a separator, e.g. "response code is 500Internal
            // Server Error".
            ConfigException ex = new ConfigException("response code is " + code + message);
            ex.setReason(errCode);
            throw ex;
        }
        // Deletion happens only after a 200, so failed uploads keep their files for the next
        // attempt.
        for (File f : (List<File>) files) {
            if (f.exists()) {
                f.getPath();
                f.delete();
            }
        }
    }

    public static void uploadFile(String url, File file, Module appInfo, byte[] someBytes) throws IOException, ConfigException {
        ArrayList files = new ArrayList();
        files.add(file);
        LogUploader2.upload(LogUploader2.createHttpClient(), url, files, appInfo, someBytes);
    }

    public static void uploadFiles(String url, List files, Module appInfo, byte[] someBytes) throws IOException, ConfigException {
        LogUploader2.upload(LogUploader2.createHttpClient(), url, files, appInfo, someBytes);
    }
}
