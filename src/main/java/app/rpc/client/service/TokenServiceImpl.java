/*
 * Both methods reach the remote services through the static session field, which must hold an
 * RpcSession before either runs. requestToken packs a TokenRequest into a payload and runs the
 * upload on a new thread through UploadTask. It then polls for that task's reply. checkSuccess
 * encodes a string, submits it through the token proxy and reads the success flag from the JSON
 * reply.
 */
package app.rpc.client.service;

import app.rpc.client.RpcSession;
import app.rpc.client.SessionHandle;
import app.rpc.client.UploadTask;
import app.rpc.client.model.TokenRequest;
import app.rpc.client.model.TokenResult;

import app.util.ToastUtil;

import rpc.api.token.TokenRpc;
import rpc.api.risk.client.model.RpcPayload;
import rpc.api.risk.client.model.RpcResponse;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务对象实现
 */
public final class TokenServiceImpl implements TokenService {
    /**
     * 服务组件实例
     */
    public static TokenService service;
    public static SessionHandle session;

    /**
     * 获取token, 无上传结果时返回null
     */
    public final TokenResult requestToken(TokenRequest request) throws InterruptedException {
        RpcPayload payload = new RpcPayload();
        payload.params = new HashMap<>();
        // Null identifiers become empty strings, but dynamicKey is passed on even when null. A
        // missing extInfo becomes an empty map.
        payload.params.put("apdid", request.apdid != null ? request.apdid : "");
        payload.params.put("apdidToken", request.apdidToken != null ? request.apdidToken : "");
        payload.params.put("umidToken", request.umidToken != null ? request.umidToken : "");
        payload.params.put("dynamicKey", request.dynamicKey);
        payload.extInfo = request.extInfo != null ? request.extInfo : new HashMap<String, String>();

        RpcResponse result = null;
                RpcSession session = (RpcSession) TokenServiceImpl.session;
                if (session.riskRpc != null) {
                    // Each upload keeps its own reply, so the loop waits for this upload, not an
                    // earlier or overlapping one.
                    UploadTask task = new UploadTask(session, payload);
                    Thread uploadThread = new Thread(task);
                    uploadThread.start();

                    // 轮询等待上传结果, 最多约300秒
                    int waitTime = 300000;
                    // The loop checks every 50 ms. Counting 300000 down past zero allows 6001
                    // sleeps, about 300 seconds. If the upload is still running after that,
                    // response stays null and the method returns null while the thread keeps
                    // going.
                    while (task.response == null && waitTime >= 0) {
                        Thread.sleep(50);
                        waitTime -= 50;
                    }
                    result = task.failed ? null : task.response;
                }
                // When riskRpc is null, no upload runs, and when the upload failed there is no
                // token; both return null.
                // 返回结果
                TokenResult tr = null;
                if (result != null) {
                    tr = new TokenResult();
                    tr.token = result.body;
                }
                return tr;
    }

    /**
     * 检查响应是否成功
     */
    public final boolean checkSuccess(String result) throws JSONException {
        RpcSession session = (RpcSession) TokenServiceImpl.session;
        Objects.requireNonNull(session);
        boolean success = false;
                if (!ToastUtil.isEmpty(result)) {
                    TokenRpc tokenRpc = session.tokenRpc;
                    if (tokenRpc != null) {
                        String rrs = null;
                        try {
                            rrs = tokenRpc.submitData(ToastUtil.encodeData(result));
                        } catch (Throwable throwable) {
                            // pass
                        }
                        if (!ToastUtil.isEmpty(rrs)) {
                            JSONObject jo = new JSONObject(rrs);
                            // A reply with no success key makes get throw JSONException, and a
                            // value that is not a boolean makes the cast throw. An empty string, a
                            // failed call or an empty reply leaves success false.
                            success = (Boolean) jo.get("success");
                        }
                    }
                }

        return success;
    }
}
