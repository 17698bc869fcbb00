/*
 * Wraps the default X509 trust manager built from the given key store and adds a pin check for
 * servers. Client checks and accepted issuers go straight to the wrapped manager. Server chains
 * must pass default validation first, then match a pinned name hash.
 */
package com.zenbevio.pay.sdk.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

final class CertificatePinningTrustManager implements X509TrustManager
{
  /**
   * Each pin is compared with the String.hashCode of the issuer name followed by the subject name.
   */
  private static final int[] pinHashes = { 1373588620 };
  private X509TrustManager defaultTrustManager = null;

  public CertificatePinningTrustManager(KeyStore keyStore)
    throws KeyStoreException, NoSuchAlgorithmException
  {
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
    if (trustManagers.length == 0)
      throw new NoSuchAlgorithmException("no trust manager found");
    // The first manager from the factory is cast to X509TrustManager.
    this.defaultTrustManager = ((X509TrustManager)trustManagers[0]);
  }

  public final void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    this.defaultTrustManager.checkClientTrusted(chain, authType);
  }

  public final void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    boolean matched = false;
    // Rejecting a null or empty chain here guarantees that chain[0] exists below.
    if ((chain == null) || (chain.length <= 0))
      throw new CertificateException();
    // Default validation throws first, so a pin match never saves an untrusted chain.
    this.defaultTrustManager.checkServerTrusted(chain, authType);
    // Only the leaf certificate is pinned.
    X509Certificate certificate = chain[0];
    X500Principal issuer = certificate.getIssuerX500Principal();
    X500Principal subject = certificate.getSubjectX500Principal();
    // A validated server certificate is accepted when the hash of its issuer and subject names is pinned
    int namesHash = (issuer.getName() + subject.getName()).hashCode();
    for (int pin : pinHashes)
    {
      if (pin == namesHash)
        matched = true;
    }
    // A failed match throws with no message.
    if (!matched)
      throw new CertificateException();
  }

  public final X509Certificate[] getAcceptedIssuers()
  {
    return this.defaultTrustManager.getAcceptedIssuers();
  }
}
