/*
 * Checks two package queries against Robolectric's package manager: whether an installer package
 * is recorded, and whether the app's signature matches a debug certificate. signWith replaces the
 * package's signatures with a single one read from a test resource.
 */
package com.elrenor.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PackageChecksTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final ShadowPackageManager packageManager = shadowOf(context.getPackageManager());

  private void signWith(String certificate) throws Exception {
    // Certificates are read from the certs folder on the test classpath. A missing file gives a
    // null stream, and readAllBytes then throws.
    try (InputStream in = getClass().getResourceAsStream("/certs/" + certificate)) {
      packageManager.getInternalMutablePackageInfo(context.getPackageName()).signatures =
          new Signature[] {new Signature(in.readAllBytes())};
    }
  }

  @Test
  public void installedFromStoreWhenPackageHasInstaller() {
    // With no installer recorded, the check is false.
    assertFalse(PackageChecks.isInstalledFromStore(context));
    // Recording any installer package name for this package makes the check true.
    context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    assertTrue(PackageChecks.isInstalledFromStore(context));
  }

  @Test
  public void debugSignedOnlyWithDebugCertificate() throws Exception {
    signWith("debug.der");
    assertTrue(PackageChecks.isDebugSigned(context));
    // Swapping in another certificate flips the result, so the check reads the current signature
    // each time.
    signWith("release.der");
    assertFalse(PackageChecks.isDebugSigned(context));
  }
}
