/*
 * Stand-in for the one-key login SDK's page settings (vendor SDK, not served by a registry). The
 * stand-in page uses the content view, number, login button, protocol and auto-close settings;
 * the other setters are accepted and have no effect.
 */
package com.rich.oauth.core;

import android.view.View;

public class UIConfigBuild {

    View authContentView;
    int numberColor;
    int numberSize = 18;
    int numFieldOffsetY;
    int loginBtnBg;
    String loginBtnText = "本机号码一键登录";
    int loginBtnTextSize = 15;
    int loginBtnTextColor = 0xFFFFFFFF;
    int loginBtnWidth = -1;
    int loginBtnHeight = 44;
    int logBtnOffsetY;
    boolean protocolSelected;
    String privacyContentText;
    boolean autoClosAuthPage = true;

    public static class Builder {
        private final UIConfigBuild c = new UIConfigBuild();

        public Builder setAuthContentView(View v) { c.authContentView = v; return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumberSize(int size, boolean bold) { c.numberSize = size; return this; }
        public Builder setNumFieldOffsetY(int y) { c.numFieldOffsetY = y; return this; }
        public Builder setLoginBtnBg(int resId) { c.loginBtnBg = resId; return this; }
        public Builder setLoginBtnText(String text) { c.loginBtnText = text; return this; }
        public Builder setLoginBtnTextSize(int size) { c.loginBtnTextSize = size; return this; }
        public Builder setLoginBtnTextColor(int color) { c.loginBtnTextColor = color; return this; }
        public Builder setLoginBtnWidth(int width) { c.loginBtnWidth = width; return this; }
        public Builder setLoginBtnHight(int height) { c.loginBtnHeight = height; return this; }
        public Builder setLogBtnOffsetY(int y) { c.logBtnOffsetY = y; return this; }
        public Builder setProtocolSelected(boolean selected) { c.protocolSelected = selected; return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setPrivacyContentText(String text) { c.privacyContentText = text; return this; }
        public Builder setAutoClosAuthPage(boolean close) { c.autoClosAuthPage = close; return this; }

        public Builder setStatusBar(int color, boolean lightText) { return this; }
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setNumberOffsetX(int x) { return this; }
        public Builder setLoginBtnTextBold(boolean bold) { return this; }
        public Builder setLogBtnMarginLeft(int margin) { return this; }
        public Builder setLogBtnMarginRight(int margin) { return this; }
        public Builder setProtocol(String name, String url) { return this; }
        public Builder setSecondProtocol(String name, String url) { return this; }
        public Builder setPrivacyBookSymbol(boolean symbol) { return this; }
        public Builder setPrivacyAnimationBoolean(boolean animate) { return this; }
        public Builder setPrivacyColor(int linkColor, int textColor) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }
        public Builder setPrivacyMarginLeft(int margin) { return this; }
        public Builder setPrivacyMarginRight(int margin) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setClauseBaseColor(int color) { return this; }
        public Builder setClauseColor(int color) { return this; }
        public Builder setIsGravityCenter(boolean center) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImageWidth(int width) { return this; }
        public Builder setCheckBoxImageheight(int height) { return this; }
        public Builder setPrivacyNavBgColor(int color) { return this; }
        public Builder setPrivacyNavTextColor(int color) { return this; }
        public Builder setPrivacyNavTextSize(int size) { return this; }
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutRes) { return this; }
        public Builder setAppLanguageType(int type) { return this; }

        public UIConfigBuild build() {
            return c;
        }
    }
}
