// Stand-in for an outside device-security SDK's reply (rpc.api.risk.client.model.RpcResponse).
package rpc.api.risk.client.model;

public class RpcResponse {
    public String body;
}
