/*
 * Stand-in for the video player kit's SuperPlayerView (the kit is not served by a registry). It
 * decodes no video: it shows the model's cover picture and a label with its play state, keeps the
 * state and mode that a player would have, and reports them through the callback. A tap pauses
 * or resumes; a long press switches between window and full screen.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SuperPlayerView extends FrameLayout {

    private final ImageView cover;
    private final TextView label;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean needToPause;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (state == SuperPlayerDef.PlayerState.PLAYING) {
                onPause();
            } else if (model != null) {
                setState(SuperPlayerDef.PlayerState.PLAYING);
            }
        });
        setOnLongClickListener(v -> {
            switchPlayMode(mode == SuperPlayerDef.PlayerMode.FULLSCREEN
                    ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN);
            return true;
        });
        setState(state);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Shows the model and starts playing it; a model without a url reports an error. */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        this.model = model;
        if (model.coverPictureUrl != null && !model.coverPictureUrl.isEmpty()) {
            Glide.with(getContext()).load(model.coverPictureUrl).into(cover);
        }
        if (model.url == null || model.url.isEmpty()) {
            setState(SuperPlayerDef.PlayerState.END);
            if (callback != null) {
                callback.onError(-1);
            }
            return;
        }
        // A model given while the screen is paused waits paused.
        setState(needToPause ? SuperPlayerDef.PlayerState.PAUSE : SuperPlayerDef.PlayerState.PLAYING);
    }

    private void setState(SuperPlayerDef.PlayerState state) {
        this.state = state;
        label.setText(state == SuperPlayerDef.PlayerState.PLAYING ? "播放中" : state == SuperPlayerDef.PlayerState.PAUSE ? "已暂停" : "未播放");
        if (state == SuperPlayerDef.PlayerState.PLAYING && callback != null) {
            callback.onPlaying();
        }
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        if (newMode == mode) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        mode = newMode;
        if (callback == null) {
            return;
        }
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (newMode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            setState(SuperPlayerDef.PlayerState.PLAYING);
        }
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            setState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    public void setNeedToPause(boolean needToPause) {
        this.needToPause = needToPause;
    }

    /**
     * Always false in this stub, which has no trial or VIP overlay, while the kit's view reports
     * whether its VIP preview view is showing.
     */
    public boolean isShowingVipView() {
        return false;
    }

    public void resetPlayer() {
        model = null;
        setState(SuperPlayerDef.PlayerState.END);
    }

    /**
     * Only marks the state END and updates the label, since there is no player here, while the
     * kit's release stops and frees its underlying player.
     */
    public void release() {
        if (state != SuperPlayerDef.PlayerState.END) {
            setState(SuperPlayerDef.PlayerState.END);
        }
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayEnd();

        void onError(int code);

        void onPlaying();

        void onShowCacheListClick();
    }
}
