/*
 * Holds two known MIME strings and classifies a MIME string by prefix or exact match.
 */
package com.quavimex.base.imagepicker.utils;

public enum MimeType {
    JPEG("image/jpeg"),
    GIF("image/gif");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static boolean isImage(String mimeType) {
        // Prefix test, so every image subtype matches; null gives false.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        // Exact match against the GIF string; null gives false.
        return GIF.toString().equals(mimeType);
    }
}
