/*
 * An empty FileProvider subclass that inherits its content-URI file serving unchanged.
 */
package com.quavimex.base.imagepicker;

import android.support.v4.content.FileProvider;

public class TakePhotoProvider extends FileProvider {
}
