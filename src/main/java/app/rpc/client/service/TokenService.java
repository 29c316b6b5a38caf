package app.rpc.client.service;

/**
 * 服务对象
 */
public interface TokenService {

}
