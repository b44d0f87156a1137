package f.i.a.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS settings of the ad SDK's client: the platform's trusted certificates and OkHttp's hostname check.
 */
public class HttpClients {
    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    public static synchronized X509TrustManager trustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory sslSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager()}, null);
                socketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return socketFactory;
    }

    public static HostnameVerifier hostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
