package com.zenbevio.pay.sdk.trust;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The public entry of this package: a TLS context that checks the server's chain with
 * CertificatePinningTrustManager.
 */
public final class PinnedSSLContext
{
  private PinnedSSLContext()
  {
  }

  /**
   * Returns a "TLS" SSLContext whose only trust manager is a CertificatePinningTrustManager over
   * keyStore; a null keyStore means the platform's default trust store.
   */
  public static SSLContext create(KeyStore keyStore)
    throws GeneralSecurityException
  {
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, new TrustManager[] { new CertificatePinningTrustManager(keyStore) }, null);
    return context;
  }
}
