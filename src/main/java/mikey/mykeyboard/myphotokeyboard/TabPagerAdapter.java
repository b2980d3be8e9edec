/*
 * Creates each settings fragment on demand for the pager, by position, over a fixed count of four
 * pages.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The four settings pages, in the order of KeyboardSettingActivitypink.tabTitles.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    final KeyboardSettingActivitypink activity;

    TabPagerAdapter(KeyboardSettingActivitypink keyboardSettingActivitypink, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = keyboardSettingActivitypink;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any value outside 1 to 3, gives GeneralSettingFragment; position 2, for
        // example, gives FontSettingFragment.
        switch (position) {
            case 1:
                return new DisplaySettingFragment();
            case 2:
                return new FontSettingFragment();
            case 3:
                return new SoundSettingFragment();
            default:
                return new GeneralSettingFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay at four to match getItem's positions 0 to 3; a larger count would repeat
        // GeneralSettingFragment on the extra pages.
        return 4;
    }
}
