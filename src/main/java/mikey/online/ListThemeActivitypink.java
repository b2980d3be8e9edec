/*
 * Hosts the theme list: two tabs over a ViewPager, kept in step in both directions. Tab clicks
 * move the pager, and page changes select the tab and reload the first page's list. The screen
 * also offers a progress indicator for downloads and a settings popup. A static reference to the
 * running instance lets OnlineThemesFragment start downloads against it.
 */
package mikey.online;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;
import mikey.mykeyboard.myphotokeyboard.R;

/**
 * The theme list (home "Theme" tile): two tabs over a ViewPager, the bundled and downloaded themes
 * in the first, the server's themes in the second.
 */
public class ListThemeActivitypink extends FragmentActivity implements MaterialTabListener, ViewPager.OnPageChangeListener {
    /**
     * Set in onCreate and read by OnlineThemesFragment when a theme is tapped. It holds the most
     * recently created instance.
     */
    public static ListThemeActivitypink instance;

    ViewPager viewPager;
    MaterialTabHost tabHost;
    View progressBar;
    PopupWindow dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_list_theme_pink);
        ((TextView) findViewById(R.id.textHeader)).setTypeface(Typeface.createFromAsset(getAssets(), "book.otf"));
        // BackClickListener, ThemeButtonClickListener, ClearClickListener and ResetClickListener
        // are handlers given this activity.
        findViewById(R.id.BackButton).setOnClickListener(new BackClickListener(this));
        ImageButton settingButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        settingButton.setOnClickListener(new ThemeButtonClickListener(this, settingButton));
        progressBar = findViewById(R.id.progressBar);
        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter's page order must match the tab order added below: page 0 is the bundled and
        // downloaded themes, and page 1 is the online themes.
        viewPager.setAdapter(new ThemePagerAdapter(this, getSupportFragmentManager()));
        // Lets swipes update the selected tab through onPageSelected.
        viewPager.setOnPageChangeListener(this);
        tabHost.addTab(tabHost.newTab().setText("Themes").setTabListener(this));
        tabHost.addTab(tabHost.newTab().setText("Online").setTabListener(this));
        // The tab positions (0 and 1) are the page indices passed to setCurrentItem in
        // onTabSelected.
        tabHost.setSelectedNavigationItem(0);
    }

    /**
     * Called by ThemeDownloadTask before a download; hideProgress is called after it.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a new popup on every call and keeps it in dialog, so that
     * ThemeListSettingsClickListener can dismiss it. The rate and more rows of the shared
     * pop_window layout are relabelled and rewired to dictionary actions.
     */
    public void showPopup(Context context, ImageButton button) {
        dialog = new PopupWindow(this);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup can dismiss it.
        dialog.setBackgroundDrawable(new BitmapDrawable());
        View content = getLayoutInflater().inflate(R.layout.pop_window, null);
        dialog.setContentView(content);
        ((LinearLayout) content.findViewById(R.id.llSetting)).setOnClickListener(new ThemeListSettingsClickListener(this));
        ((LinearLayout) content.findViewById(R.id.llRate)).setOnClickListener(new ClearClickListener(this));
        ((LinearLayout) content.findViewById(R.id.llMore)).setOnClickListener(new ResetClickListener(this));
        ((TextView) content.findViewById(R.id.rateText)).setText("Clear dictionaries");
        ((TextView) content.findViewById(R.id.moreText)).setText("Reset dictionary");
        // Focusable, so the popup takes key events such as back.
        dialog.setFocusable(true);
        dialog.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setOutsideTouchable(true);
        // Drops down 20 px below the anchor button.
        dialog.showAsDropDown(button, 0, 20);
    }

    // Tab selected: show its page.
    @Override
    public void onTabSelected(MaterialTab tab) {
        // The tab's position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }

    // Page shown: select its tab; the first page reloads so that new downloads and the check mark show.
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes.
        tabHost.setSelectedNavigationItem(position);
        // This is the tag under which FragmentPagerAdapter stores the page at position 0 of this
        // pager. The lookup gives null until that page has been created.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Reloading also runs when ThemeDownloadTask switches to page 0 after a download, so the
        // new theme appears. loadThemes itself returns early while a load is still running.
        if (position == 0 && page != null) {
            ((AlbumThemesFragment) page).loadThemes();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
