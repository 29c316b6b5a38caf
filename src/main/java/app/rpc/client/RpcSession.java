/*
 * Builds one RPC factory from an Android context and creates the token and risk service proxies,
 * which share a single request carrying the app key. The constructor does not assign the static
 * instance field.
 */
package app.rpc.client;

import android.content.Context;

import rpc.core.RpcFactory;
import rpc.core.RpcRequest;
import rpc.api.token.TokenRpc;
import rpc.api.risk.client.RiskRpc;

/**
 * rpc会话对象
 */
public final class RpcSession implements SessionHandle {
    public RpcFactory rpcFactory = null;
    /**
     * 服务组件实例
     */
    public static RpcSession instance;
    public TokenRpc tokenRpc = null;
    public RiskRpc riskRpc = null;

    /**
     * 构造方法
     */
    public RpcSession(Context context, String appKey) {
        RpcRequest rpcRequest = new RpcRequest();
        rpcRequest.appKey = appKey;
        rpcFactory = new RpcFactory(context);
        tokenRpc = rpcFactory.getRpcProxy(TokenRpc.class, rpcRequest);
        riskRpc = rpcFactory.getRpcProxy(RiskRpc.class, rpcRequest);
    }
}
