/*
 * Plain data holder for the identifiers, dynamic key and extra map that requestToken packs into an
 * upload payload.
 */
package app.rpc.client.model;

import java.util.Map;

/**
 * token请求对象
 */
public final class TokenRequest {
    public String requestId;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    /**
     * 扩展参数
     */
    public Map<String, String> extInfo;
}
