/*
 * Stand-in for the QR scanner library's result callback (that library version is not served by a
 * registry). Returning true tells the helper that the caller has handled the result.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
