/*
 * Builds the TLS socket factory and the trust manager for HTTPS clients. The trust manager hands
 * server certificate checks to the platform's default X509 trust manager, which is looked up once
 * when the class loads.
 */
package org.cyridor.commonlibrary.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and trust manager of CommonClient's https access, which checks the servers'
 * certificates against the platform's trusted certificates.
 */
public final class HttpsUtils {

    /**
     * Resolved during class initialization: if no default manager exists, the
     * IllegalStateException fails class initialization and every later use of the class.
     */
    private static final X509TrustManager SYSTEM_TRUST_MANAGER = systemTrustManager();

    private static final X509TrustManager TRUST_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // A chain the platform does not trust throws CertificateException, which aborts the
            // handshake.
            SYSTEM_TRUST_MANAGER.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static X509TrustManager initTrustManager() {
        return TRUST_MANAGER;
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's installed trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory offers no X509 manager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate, and a null SecureRandom means the
            // default source. Each call builds a new context, and callers pass the factory
            // together with initTrustManager, as DownloaderManager does.
            context.init(null, new TrustManager[]{TRUST_MANAGER}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
