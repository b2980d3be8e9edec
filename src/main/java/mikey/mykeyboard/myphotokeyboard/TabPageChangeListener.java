/*
 * Keeps the action-bar tabs in step with swipes: when the pager settles on a page, the tab at the
 * same position is selected.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.support.v4.view.ViewPager;

/**
 * Selects the tab of the page that is shown.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final KeyboardSettingActivitypink activity;

    TabPageChangeListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onPageSelected(int position) {
        activity.tabHost.setSelectedNavigationItem(position);
    }

    /**
     * Scroll progress and state need no handling; only the selected page matters.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
