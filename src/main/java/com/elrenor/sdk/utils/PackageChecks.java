/*
 * Inspects the running app's own package: whether the package manager reports an installer for it,
 * and whether any of its signing certificates has a subject containing "Android Debug". Both
 * methods are static, use the Context only to reach the PackageManager and the package name, and
 * return false instead of throwing when a lookup fails.
 */
package com.elrenor.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.elrenor.sdk.utils.lang.StringChecks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class PackageChecks {

  private static final String TAG = PackageChecks.class.getSimpleName();

  /**
   * Returns true only when getInstallerPackageName yields a non-empty name; a null or empty
   * installer, or any Throwable raised along the way, gives false.
   */
  public static boolean isInstalledFromStore(final Context context) {

    boolean res = false;

    try {
      final PackageManager pm = context.getPackageManager();
      final String installer = pm.getInstallerPackageName(context.getPackageName());
      res = StringChecks.isNotEmpty(installer);
    } catch (Throwable t) {
      Log2.error(TAG, "Can't find app package name", t);
    }

    return res;
  }

  public static boolean isDebugSigned(Context context) {

    final PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    int flags = PackageManager.GET_SIGNATURES;

    PackageInfo packageInfo;
    try {
      packageInfo = pm.getPackageInfo(packageName,flags);

      // Returns on the first certificate whose subject matches; a certificate that fails to parse
      // is logged and the loop moves on to the next one.
      for (Signature signature : packageInfo.signatures) {
        try {
          byte[] rawCert = signature.toByteArray();
          InputStream certStream = new ByteArrayInputStream(rawCert);

          CertificateFactory certFactory = CertificateFactory.getInstance("X509");
          X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

          // Debug keystores carry "Android Debug" in the certificate subject
          String subjectDN = x509Cert.getSubjectDN().getName();

          Log2.debug(TAG, "Certificate subject: %s", subjectDN.contains("Android Debug"));

          if(subjectDN.contains("Android Debug")){
              return true;
          }


        } catch (CertificateException e1) {
          Log2.debug("Certificate Exception checking for debug keystore: %s", e1.getLocalizedMessage());
        }
      }
    } catch (Exception e) {
      // Any other failure, such as the package lookup throwing, ends the check with false.
      Log2.debug("General Exception checking for debug keystore: %s", e.getLocalizedMessage());
    }
    return false;
  }
}
