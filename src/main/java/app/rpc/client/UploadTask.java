package app.rpc.client;

import java.io.PrintWriter;
import java.io.StringWriter;

import rpc.api.risk.client.model.RpcPayload;
import rpc.api.risk.client.model.RpcResponse;

public final class UploadTask implements Runnable {
    public final RpcSession session;
    public final RpcPayload request;
    /**
     * This upload's own reply, null until run() ends; requestToken polls it.
     */
    public volatile RpcResponse response;
    /**
     * Set when the upload threw, before the error response is stored.
     */
    public volatile boolean failed;

    public UploadTask(RpcSession session, RpcPayload request) {
        this.session = session;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // Any failure still leaves a non-null response whose body holds the stack trace. That
            // non-null value is what stops the polling loop in requestToken; failed tells it that
            // the body is no token.
            response = session.riskRpc.uploadStaticData(request);
        } catch (Throwable e) {
            failed = true;
            RpcResponse errorResponse = response = new RpcResponse();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            errorResponse.body = "static data rpc upload error, " + sw.toString();
            sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            sw.toString();
        }
    }
}
