/*
 * Holds one bottom tab's title value, its normal and selected icon values and the fragment it
 * shows. All four are set once in the constructor and only read back, since there are no setters,
 * so every call returns the same fragment instance.
 */
package love.wintrue.com.agr.ui;

import android.support.v4.app.Fragment;

/**
 * One bottom tab of MainActivity: title, icons and the page it shows.
 */
public class MainBottomTab {
    private int title;
    private int normalIcon;
    private int selectedIcon;
    private Fragment targetFragment;

    public MainBottomTab(int title, int normalIcon, int selectedIcon, Fragment targetFragment) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.targetFragment = targetFragment;
    }

    public int getTitle() {
        return title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }
}
