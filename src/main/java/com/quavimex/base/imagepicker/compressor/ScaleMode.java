package com.quavimex.base.imagepicker.compressor;

/**
 * How a source box is fitted into a target box: the larger or smaller side decides, or one side.
 */
public enum ScaleMode {
    SCALE_LARGER,
    SCALE_SMALLER,
    SCALE_WIDTH,
    SCALE_HEIGHT
}
