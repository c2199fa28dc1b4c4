/*
 * Checks a keystore entry in two ways. A key counts as hardware-backed only when its reported
 * security level is one of three accepted values. Entry validity is left to validateEntry in the
 * parent.
 */
package app.guard;

import com.zallador.talsec.security.TalsecSimpleException;

import java.security.KeyStore;

/**
 * Checks the security level of keys
 */
public class KeyStoreLevelCheck extends KeyStoreEntryCheck {
    public KeyStoreLevelCheck(HardwareKeyChecker.KeyParams keyParams, KeyStore keyStore) {
        super(keyParams, keyStore);
    }

    @Override
    public boolean isHardwareBacked() throws TalsecSimpleException {
        // Any level other than -1, 1 or 2, for example 0, makes isHardwareBacked return false.
        int securityLevel = super.getKeyInfo().getSecurityLevel();
        // Accepted secure storage levels
        return securityLevel == -1
                || securityLevel == 1
                || securityLevel == 2;
    }

    @Override
    public boolean isEntryValid() throws TalsecSimpleException {
        return validateEntry();
    }
}
