/*
 * Stand-in for the one-key login SDK's token callback (vendor SDK, not served by a registry).
 * onTokenSuccessResult hands the token first and the operator type second.
 */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String error);

    void onOtherLoginWayResult();

    void onBackPressedListener();

    void onCheckboxChecked(Context context, JSONObject data);

    void onLoginClickComplete(Context context, JSONObject data);

    void onLoginClickStart(Context context, JSONObject data);

    void onCheckboxCheckedChange(boolean isChecked);
}
