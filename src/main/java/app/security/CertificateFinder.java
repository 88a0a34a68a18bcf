/*
 * Single-method lookup that maps one X509 certificate to another.
 */
package app.security;

import java.security.cert.X509Certificate;

public interface CertificateFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate certificate);
}
