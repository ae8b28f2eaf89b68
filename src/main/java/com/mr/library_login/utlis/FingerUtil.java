package com.mr.library_login.utlis;

import android.app.Activity;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Starts and stops listening for a fingerprint; results go to the given callback.
 */
public class FingerUtil {

    private final FingerprintManagerCompat mFingerprintManager;
    private CancellationSignal mCancellationSignal;

    public FingerUtil(Activity activity) {
        mFingerprintManager = FingerprintManagerCompat.from(activity);
    }

    public void startFingerListen(FingerprintManagerCompat.AuthenticationCallback callback) {
        mCancellationSignal = new CancellationSignal();
        mFingerprintManager.authenticate(null, 0, mCancellationSignal, callback, null);
    }

    /**
     * Cancels the listening started by startFingerListen.
     */
    public void stopsFingerListen() {
        mCancellationSignal.cancel();
    }
}
