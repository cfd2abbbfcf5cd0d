package com.ralvadex.dm.lib.u.t.i0.reactive;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

/**
 * Tells a failed TLS handshake or certificate check apart from other network errors. The splash
 * screen stops retrying on such an error and shows the expired-API screen.
 */
public final class SslErrorChecker {

    private SslErrorChecker() {
    }

    /**
     * True when the error or any of its causes is an SSLException (handshake, pinning, peer not
     * verified) or a CertificateException.
     */
    public static boolean isSslError(Throwable error) {
        Throwable current = error;
        while (current != null) {
            if (current instanceof SSLException || current instanceof CertificateException) {
                return true;
            }
            if (current.getCause() == current) {
                return false;
            }
            current = current.getCause();
        }
        return false;
    }
}
