/*
 * Both checks return normally for any chain and auth type, so no chain is ever rejected.
 * getAcceptedIssuers returns a new empty array each time.
 */
package e.download.okhttp;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 不验证证书链的证书信任管理器
 */
public class TrustAllCertificates implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
