/*
 * Callback that receives one MediaFile and returns a boolean verdict for it.
 */
package com.quavimex.base.imagepicker.listener;

import com.quavimex.base.imagepicker.model.MediaFile;

public interface OnFilterListener {

    boolean filter(MediaFile mediaFile);
}
