/*
 * Tests CertificatePinningTrustManager with certificates built on the fly with Bouncy Castle. An
 * EC root from setUp signs a fresh leaf per case. The leaf is either served by a local JDK
 * HttpsServer for a real handshake or passed straight to checkServerTrusted. Trusting the root is
 * not enough: a leaf with subject CN=pay.test fails the handshake while one with
 * pinnedSubject(root) connects. A chain under a root the store does not hold, a null chain and an
 * empty chain are each refused with CertificateException.
 */
package com.zenbevio.pay.sdk.trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Before;
import org.junit.Test;

public class CertificatePinningTrustManagerTest
{
  private static final char[] PASSWORD = "test".toCharArray();
  private static final String ROOT = "CN=Pay Test Root";

  private KeyPair rootKeys;
  private X509Certificate root;

  @Before
  public void setUp()
    throws Exception
  {
    rootKeys = keyPair();
    // Self-signed CA: subject and issuer are both ROOT, and it is signed with its own private key.
    root = certificate(ROOT, rootKeys, ROOT, rootKeys.getPrivate(), true);
  }

  @Test
  public void handshakeIsRefusedUnlessTheLeafNamesArePinned()
    throws Exception
  {
    KeyStore trustStore = trusting(root);
    assertThrows(SSLHandshakeException.class, () -> connect("CN=pay.test", trustStore));
    // 404 means the handshake passed and the server answered; no handler is bound to any path.
    assertEquals(404, connect(pinnedSubject(root), trustStore));
  }

  @Test
  public void untrustedNullAndEmptyChainsAreRefused()
    throws Exception
  {
    KeyPair otherKeys = keyPair();
    // This store trusts a different root, so the chain below cannot validate against it.
    CertificatePinningTrustManager trustManager = new CertificatePinningTrustManager(
      trusting(certificate("CN=Other Root", otherKeys, "CN=Other Root", otherKeys.getPrivate(), true)));
    // The leaf's names are pinned, so only the default check can refuse this chain.
    X509Certificate leaf = certificate(pinnedSubject(root), keyPair(), ROOT, rootKeys.getPrivate(), false);
    assertThrows(CertificateException.class,
      () -> trustManager.checkServerTrusted(new X509Certificate[] { leaf, root }, "ECDHE_ECDSA"));
    assertThrows(CertificateException.class, () -> trustManager.checkServerTrusted(null, "ECDHE_ECDSA"));
    assertThrows(CertificateException.class,
      () -> trustManager.checkServerTrusted(new X509Certificate[0], "ECDHE_ECDSA"));
  }

  /** Connects as the README shows, to an HTTPS server on 127.0.0.1 with a leaf signed by root. */
  private int connect(String leafSubject, KeyStore trustStore)
    throws Exception
  {
    // A new leaf key per call; the server presents the leaf followed by the root as its chain.
    KeyPair leafKeys = keyPair();
    X509Certificate leaf = certificate(leafSubject, leafKeys, ROOT, rootKeys.getPrivate(), false);
    KeyStore keys = KeyStore.getInstance("PKCS12");
    // load(null, null) initialises an empty in-memory store, which setKeyEntry requires.
    keys.load(null, null);
    keys.setKeyEntry("leaf", leafKeys.getPrivate(), PASSWORD, new X509Certificate[] { leaf, root });
    KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagerFactory.init(keys, PASSWORD);
    SSLContext serverContext = SSLContext.getInstance("TLS");
    serverContext.init(keyManagerFactory.getKeyManagers(), null, null);
    // Port 0 lets the system pick a free port, read back below through getAddress.
    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
    server.start();
    try
    {
      HttpsURLConnection connection = (HttpsURLConnection)new URL(
        "https://127.0.0.1:" + server.getAddress().getPort() + "/").openConnection();
      // Only the client uses the pinned context; the URL names the IP address, which the leaf's
      // iPAddress SAN must match for hostname verification.
      connection.setSSLSocketFactory(PinnedSSLContext.create(trustStore).getSocketFactory());
      // getResponseCode performs the connect and handshake, so a refused chain surfaces here as
      // SSLHandshakeException.
      return connection.getResponseCode();
    }
    finally
    {
      // Stops the server even after a failed handshake, so each call frees its port.
      server.stop(0);
    }
  }

  /**
   * A subject whose name, after the issuer's as the trust manager joins them, hashes to the pinned
   * value: seven base-31 digits written as the characters ']' to '{', none escaped in RFC 2253.
   */
  private static String pinnedSubject(X509Certificate issuer)
  {
    String prefix = "CN=pinned";
    // The loop leaves power as 31^7 wrapped to 32 bits and ones as 1 + 31 + … + 31^6, the weights
    // String.hashCode gives seven appended characters.
    int power = 1;
    int ones = 0;
    for (int i = 0; i < 7; i++)
    {
      ones += power;
      power *= 31;
    }
    // Appending c0..c6 to s makes the hash hash(s)·31^7 + Σ ci·31^(6−i); writing each ci as ']' +
    // di turns that into hash(s)·power + ']'·ones + Σ di·31^(6−i). rest is therefore the sum the
    // digits must reach, taken as unsigned, with int arithmetic wrapping just as hashCode does.
    long rest = Integer.toUnsignedLong(1373588620 - (issuer.getSubjectX500Principal().getName() + prefix).hashCode() * power - ']' * ones);
    char[] digits = new char[7];
    // 31^7 exceeds 2^32, so seven base-31 digits can hold any unsigned 32-bit rest; the lowest
    // digit is written last.
    for (int i = 6; i >= 0; i--, rest /= 31)
      digits[i] = (char)(']' + rest % 31);
    return prefix + new String(digits);
  }

  private static KeyStore trusting(X509Certificate certificate)
    throws Exception
  {
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    keyStore.load(null, null);
    // The root is the only certificate this store holds.
    keyStore.setCertificateEntry("root", certificate);
    return keyStore;
  }

  private static KeyPair keyPair()
    throws Exception
  {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    // 256-bit EC keys, used with the SHA256withECDSA signer below.
    generator.initialize(256);
    return generator.generateKeyPair();
  }

  private static X509Certificate certificate(String subject, KeyPair subjectKeys, String issuer, PrivateKey issuerKey, boolean ca)
    throws Exception
  {
    long now = System.currentTimeMillis();
    // Validity starts a minute in the past and lasts an hour from now, so small clock differences
    // do not reject a certificate made this instant.
    X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Principal(issuer),
      BigInteger.valueOf(System.nanoTime()), new Date(now - 60000), new Date(now + 3600000),
      new X500Principal(subject), subjectKeys.getPublic());
    // Basic constraints is critical and marks whether the certificate may act as a CA; only the
    // root sets it.
    builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
    if (!ca)
      builder.addExtension(Extension.subjectAlternativeName, false,
        new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
    return new JcaX509CertificateConverter().getCertificate(
      builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey)));
  }
}
