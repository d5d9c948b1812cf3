/*
 * A plain holder; both fields are null until assigned.
 */
package ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and trust manager Application builds the shared HTTP client with.
 */
public final class SslConfig {
    public SSLSocketFactory socketFactory;
    public X509TrustManager trustManager;
}
