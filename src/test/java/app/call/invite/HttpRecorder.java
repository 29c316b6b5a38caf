package app.call.invite;

import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler;
import app.bridge.JsonResponseHandler2;
import app.bridge.LegacyJsonResponseHandler;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Takes the place of DeviceRestClient's HTTP client in tests: it keeps each request the app sends
 * (no network), so a test can answer it through the app's own response handler.
 */
public final class HttpRecorder extends AsyncHttpClient implements TestRule {

    public static final class Request {
        public final String url;
        public final RequestParams params;
        public final ResponseHandlerInterface handler;

        Request(String url, RequestParams params, ResponseHandlerInterface handler) {
            this.url = url;
            this.params = params;
            this.handler = handler;
        }

        public boolean has(String key, String value) {
            return params != null && params.toString().contains(key + "=" + value);
        }

        /** Parses json into type as the handler does and hands the bean to the handler's onSuccess. */
        public <T extends HttpBaseResponse> T reply(String json, Class<T> type) {
            T bean = new Gson().fromJson(json, type);
            if (handler instanceof LegacyJsonResponseHandler) {
                ((LegacyJsonResponseHandler) handler).onSuccess(bean);
            } else if (handler instanceof JsonResponseHandler2) {
                ((JsonResponseHandler2) handler).onSuccess(bean);
            } else {
                ((JsonResponseHandler) handler).onSuccess(bean);
            }
            return bean;
        }
    }

    public final List<Request> requests = new ArrayList<>();

    /**
     * As a rule (@Rule), the recorder takes the app's client's place for each test, with a device
     * id known so that nothing is parked, and gives the place back after it.
     */
    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                AsyncHttpClient client = DeviceRestClient.httpClient;
                String buvid = DeviceRestClient.buvid;
                boolean reported = DeviceRestClient.deviceReported;
                DeviceRestClient.httpClient = HttpRecorder.this;
                DeviceRestClient.buvid = "test-buvid";
                DeviceRestClient.deviceReported = true;
                try {
                    base.evaluate();
                } finally {
                    DeviceRestClient.httpClient = client;
                    DeviceRestClient.buvid = buvid;
                    DeviceRestClient.deviceReported = reported;
                }
            }
        };
    }

    /** The last request whose URL ends with path; fails if there is none. */
    public Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).url.endsWith(path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " among " + urls());
    }

    public int count(String path) {
        int n = 0;
        for (Request r : requests) {
            if (r.url.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    private List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (Request r : requests) {
            urls.add(r.url);
        }
        return urls;
    }

    @Override
    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
        requests.add(new Request(url, params, handler));
        return null;
    }

    @Override
    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
        requests.add(new Request(url, params, handler));
        return null;
    }
}
