/*
 * Callbacks for a sign-in attempt that is retried or has failed.
 */
package com.cisco.veop.client.api;

public interface ISignInListener {
    public void onSignInRetry();
    public void onSignInFailed();
}
