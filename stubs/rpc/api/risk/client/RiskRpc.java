// Stand-in for an outside device-security SDK's risk service interface (rpc.api.risk.client.RiskRpc).
package rpc.api.risk.client;

import rpc.api.risk.client.model.RpcPayload;
import rpc.api.risk.client.model.RpcResponse;

public interface RiskRpc {
    RpcResponse uploadStaticData(RpcPayload payload);
}
