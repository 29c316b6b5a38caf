// Stand-in for the risk engine's APK signature reader (com.sdk.engine.appinfo.ApkSignatureReader): opens the APK and
// reads the X.509 certificates from its v1 (JAR) signature block under META-INF/.
package com.sdk.engine.appinfo;

import com.sdk.engine.log2.crypto.Hasher;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkSignatureReader implements Closeable {
    private final ZipFile apk;
    private List<X509Certificate> certificates;

    public ApkSignatureReader(String apkPath) throws IOException {
        apk = new ZipFile(apkPath);
    }

    /** Certificates of the first signature block (.RSA/.DSA/.EC) in META-INF/, empty when the APK has none. */
    public synchronized Collection<X509Certificate> getCertificates() throws Exception {
        if (certificates != null) return certificates;
        List<X509Certificate> result = new ArrayList<>();
        Enumeration<? extends ZipEntry> entries = apk.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName().toUpperCase(Locale.US);
            if (!name.startsWith("META-INF/") || name.indexOf('/', 9) >= 0) continue;
            if (!(name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(".EC"))) continue;
            try (InputStream in = apk.getInputStream(entry)) {
                for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                    if (c instanceof X509Certificate) result.add((X509Certificate) c);
                }
            }
            break;
        }
        certificates = result;
        return result;
    }

    /** MD5 hex of the first certificate's public key, or null when the APK carries no certificate. */
    public String getSignature() throws Exception {
        Collection<X509Certificate> certs = getCertificates();
        return certs.isEmpty() ? null : Hasher.digest(certs.iterator().next().getPublicKey().getEncoded());
    }

    @Override
    public void close() throws IOException {
        apk.close();
    }
}
