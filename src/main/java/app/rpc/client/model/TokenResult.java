/*
 * Holds the token string copied from an upload response body.
 */
package app.rpc.client.model;

/**
 * 返回token
 */
public final class TokenResult {
    public String token = "";
}
