/*
 * Callback that gets the new agreement value whenever PrivacyState.setAgreed runs.
 */
package com.evrovan.privacy;

public interface PrivacyListener {
    void onPrivacyChanged(boolean isAgreed);
}
