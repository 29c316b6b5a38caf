// Stand-in for an outside device-security SDK's token service interface (rpc.api.token.TokenRpc).
package rpc.api.token;

public interface TokenRpc {
    /** Sends the encoded device data; answers a JSON text with a boolean "success". */
    String submitData(String data);
}
