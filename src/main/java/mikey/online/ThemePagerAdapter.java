/*
 * Supplies the two pages of the theme screen: a new AlbumThemesFragment at position 0 and a new
 * OnlineThemesFragment at position 1.
 */
package mikey.online;

import android.support.v4.app.FragmentPagerAdapter;

/**
 * getItem maps positions to fragments, and getCount returns 2 to match its two cases.
 */
class ThemePagerAdapter extends FragmentPagerAdapter
{
  final ListThemeActivitypink activity;

  public ThemePagerAdapter(ListThemeActivitypink activity, android.support.v4.app.FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public android.support.v4.app.Fragment getItem(int position)
  {
    android.support.v4.app.Fragment fragment;
    switch (position)
    {
      // Any position other than 1 also yields the album fragment.
      default:
      case 0:
        fragment = new AlbumThemesFragment();
        break;
      case 1:
        fragment = new OnlineThemesFragment();
    }
    return fragment;
  }

  @Override
  public int getCount()
  {
    return 2;
  }
}
