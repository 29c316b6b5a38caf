// Stand-in for an outside device-security SDK's RPC layer (rpc.core.RpcRequest): the settings a
// proxy is made with.
package rpc.core;

public class RpcRequest {
    public String appKey;
}
