/*
 * Passes when the running package name equals the configured value and the signer the native
 * bridge returns is in the device info's signature list; each mismatch is recorded as a finding.
 * start times evaluate and mirrors the outcome into the INTEGRITY flag. It then reports the
 * result, queues a notice when the detection state flipped, and stores a detected finding under
 * the state's integrity code.
 */
package app.guard;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * App integrity: the running package must be the configured one and be signed with one of the
 * expected certificates.
 */
public final class ConfigCheck extends EventReporter {
  public static final String NAME = "integrity";

  public final FlagStore2 flags;
  public final StateStore store;
  public final DeviceInfo deviceInfo;
  public final Settings2 settings;

  public ConfigCheck(Tracker tracker, FlagStore2 flags, StateStore store, DeviceInfo deviceInfo,
      Settings2 settings) {
    super(tracker);
    this.flags = flags;
    this.store = store;
    this.deviceInfo = deviceInfo;
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void start(Context context) {
    CheckResult result = runTimed(() -> evaluate(context));
    flags.updateBitFrom(PrefKeys.PrefKey.INTEGRITY, result.isDetected());
    reportResult(NAME, result);
    Integer code = store.getState().getIntegrityCode();
    if (result.isChanged()) {
      sendIfChanged(NAME, code);
    }
    if (result.isDetected()) {
      // Storing depends only on detection, not on whether the code is valid.
      store.putEntry(code, NAME);
    }
  }

  public CheckResult evaluate(Context context) {
    boolean samePackage = context.getPackageName().equals(settings.getNotifierConfig());
    if (!samePackage) {
      addPrimary(NAME, context.getPackageName());
    }
    Pair<String, X509Certificate> signer =
        NativeBridge.computeSignedCertificate(context, deviceInfo.getSignatures());
    // A null signer counts as unknown: no certificate is tracked for it, but the finding below is
    // still added, with a null value.
    boolean knownSigner = signer != null
        && Arrays.asList(deviceInfo.getSignatures()).contains(signer.first);
    if (signer != null) {
      tracker.addItem(new CertificateInfo(NAME, signer.second));
    }
    if (!knownSigner) {
      addPrimary(NAME, signer == null ? null : signer.first);
    }
    // The third flag is always true; for example, a matching package with an unknown signer gives
    // (true, false, true), which isDetected treats as a finding.
    return new CheckResult(samePackage, knownSigner, true);
  }
}
