package app.rpc.client;

/**
 * rpc会话对象
 */
public interface SessionHandle {

}
