package mikey.online;

import android.support.v4.a.ag;

/**
 * a maps positions to fragments, and b returns 2 to match its two cases.
 */
class ThemePagerAdapter extends ag
{
  final ListThemeActivitypink activity;

  public ThemePagerAdapter(ListThemeActivitypink activity, android.support.v4.a.x fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public android.support.v4.a.n a(int paramInt)
  {
    android.support.v4.a.n fragment;
    switch (paramInt)
    {
      // default falls into case 0, so any other position also gets AlbumThemesFragment and
      // fragment is always assigned.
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
  public int b()
  {
    return 2;
  }
}
