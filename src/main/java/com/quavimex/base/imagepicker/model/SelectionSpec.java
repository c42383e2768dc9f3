/*
 * Holds the media picker's configuration as one process-wide, mutable singleton that adapters and
 * fragments read directly. The instance is created lazily by a holder class, and getCleanInstance
 * must be called to load the defaults before a picking session, because reset is what installs the
 * image engine and sets hasInited. selectType decides which media kinds are allowed: 0 means both,
 * 1 images only and 2 videos only.
 */
package com.quavimex.base.imagepicker.model;

import com.quavimex.base.imagepicker.engine.GlideEngine;
import com.quavimex.base.imagepicker.engine.ImageEngine;
import com.quavimex.base.imagepicker.listener.OnFilterListener;

/**
 * Configuration for the media picker.
 */
public final class SelectionSpec {

    // Options about Media types for choosing
    public int selectType;
    // Theme for media choosing Activity
    public int themeId;
    // Whether to be exclusive for MIME types
    public boolean mediaTypeExclusive;
    // Whether selected items show their selection number
    public boolean countable;
    // max choosable amount
    public int maxSelectable;
    // max choosable image amount
    public int maxImageSelectable;
    // max choosable video amount
    public int maxVideoSelectable;
    // Capture needed
    public boolean capture;
    // preview
    public boolean showPreview;

    //图像加载器
    public ImageEngine imageEngine;

    public OnFilterListener filterListener;
    // Scale
    public float thumbnailScale;

    /**
     * Left false by the constructor and set true only by reset, so it tells whether defaults were
     * ever loaded.
     */
    public boolean hasInited;

    private SelectionSpec() {
    }

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which happens on the first
     * getInstance call, and class initialisation runs only once.
     */
    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The shared object is reset in place, so every existing reference, such as the one
     * MediaAdapter stores, sees the defaults too.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        selectType = 0;
        themeId = 0;
        mediaTypeExclusive = false;
        countable = true;
        maxSelectable = 1;
        maxImageSelectable = 0;
        maxVideoSelectable = 0;
        capture = false;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        filterListener = null;
        hasInited = true;
        showPreview = true;
    }

    /**
     * Video is allowed for selectType 0 (both kinds) or 2; a value of 1 limits picking to images.
     */
    public boolean canSelectableVideo() {
        return selectType == 0 || selectType == 2;
    }

    public boolean canSelectableImage() {
        return selectType == 0 || selectType == 1;
    }

}
