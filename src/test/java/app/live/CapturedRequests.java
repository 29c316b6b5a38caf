package app.live;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.JsonHttpResponseHandler;

import app.apiserver.ApiServer;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.util.EntityUtils;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * The HTTP API as seen by the live-room code: DeviceRestClient's client is replaced by one that
 * keeps each request's URL and handler instead of sending it (the API stand-in answers only start
 * and login), so a test answers a request with the JSON the server would send, through the
 * handler's own parsing.
 */
public final class CapturedRequests extends AsyncHttpClient {

    public final List<String> urls = new ArrayList<>();
    public final List<ResponseHandlerInterface> handlers = new ArrayList<>();

    /** The API stand-in on 127.0.0.1, which every host of the app points at (images load from it). */
    public final ApiServer server = new ApiServer();
    private final Map<String, String> hosts = new HashMap<>(ServerUrls.apiHosts);
    private final Map<String, String> testHosts = new HashMap<>(ServerUrls.testHosts);
    private final AsyncHttpClient client = DeviceRestClient.httpClient;
    private final String buvid = DeviceRestClient.buvid;
    private final boolean deviceReported = DeviceRestClient.deviceReported;

    /**
     * Installs the capturing client; a buvid and a done device report keep requests from parking.
     * Every host the app knows points at the local API stand-in, so nothing leaves the machine.
     */
    public static CapturedRequests install() {
        CapturedRequests client = new CapturedRequests();
        try {
            client.server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        client.server.pointApp();
        DeviceRestClient.httpClient = client;
        DeviceRestClient.buvid = "test-buvid";
        DeviceRestClient.deviceReported = true;
        return client;
    }

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                        String contentType, ResponseHandlerInterface responseHandler, Context context) {
        String url = uriRequest.getURI().toString();
        if (uriRequest instanceof HttpEntityEnclosingRequest
                && ((HttpEntityEnclosingRequest) uriRequest).getEntity() != null) {
            try {
                url += "?" + EntityUtils.toString(((HttpEntityEnclosingRequest) uriRequest).getEntity());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        urls.add(url);
        handlers.add(responseHandler);
        return null;
    }

    /** The handler of the latest request whose URL (less query and body) ends with path. */
    public JsonHttpResponseHandler last(String path) {
        return last(path, "");
    }

    /** The handler of the latest request to path whose URL and form body hold param (e.g. "type=2"). */
    public JsonHttpResponseHandler last(String path, String param) {
        for (int i = urls.size() - 1; i >= 0; i--) {
            String url = urls.get(i);
            if (!url.contains(param)) {
                continue;
            }
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf('?'));
            }
            if (url.endsWith(path)) {
                return (JsonHttpResponseHandler) handlers.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " among " + urls);
    }

    /** Stops the local API stand-in and gives the app its hosts back. */
    public void close() {
        server.stop();
        ServerUrls.apiHosts.putAll(hosts);
        ServerUrls.testHosts.putAll(testHosts);
        DeviceRestClient.httpClient = client;
        DeviceRestClient.buvid = buvid;
        DeviceRestClient.deviceReported = deviceReported;
    }

    /** Answers the latest request to path with a 200 and this JSON body. */
    public void respond(String path, String json) throws Exception {
        last(path).onSuccess(200, new Header[0], new JSONObject(json));
    }
}
