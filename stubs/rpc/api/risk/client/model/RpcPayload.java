// Stand-in for an outside device-security SDK's upload body (rpc.api.risk.client.model.RpcPayload).
package rpc.api.risk.client.model;

import java.util.Map;

public class RpcPayload {
    public Map<String, String> params;
    public Map<String, String> extInfo;
}
