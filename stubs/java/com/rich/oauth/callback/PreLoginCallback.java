/*
 * Stand-in for the one-key login SDK's pre-login callback (vendor SDK, not served by a registry).
 */
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String error);
}
