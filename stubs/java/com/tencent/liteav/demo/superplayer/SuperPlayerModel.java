/*
 * Stand-in for the video player kit's SuperPlayerModel (the kit is not served by a registry).
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url;
    public String coverPictureUrl;
    public boolean isEnableCache;
}
