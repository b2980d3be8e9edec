/*
 * Settings screen with four tabs (General, Display, Font, Sound) over a pager whose swiping is
 * blocked, so pages change only through the tabs. onCreate publishes the activity, preferences and
 * editor in static fields and loads a banner and an interstitial ad. It also reads "backflg",
 * which decides whether Back reopens StartHomeActivitypink. showPopup shows a dropdown menu with
 * three entries anchored to a button. On Back the interstitial is shown if it has loaded.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class KeyboardSettingActivitypink extends android.support.v4.app.FragmentActivity
		implements MaterialTabListener {

	PopupWindow popupWindow;
	ImageButton backButton;
	ImageButton keyboardSettingButton;
	/**
	 * Indexed by page position, so it needs at least as many entries as the adapter has pages, or
	 * the tab loop throws.
	 */
	String[] tabTitles = { "General", "Display", "Font", "Sound" };
	MaterialTabHost tabHost;
	MyViewPagerpink viewPager;
	TabPagerAdapter pagerAdapter;
	private InterstitialAd adInterstitial;
	/**
	 * Set to the latest created instance in onCreate so other classes can reach the running
	 * settings screen.
	 */
	public static KeyboardSettingActivitypink instance;
	/**
	 * Static so tab fragments and listeners share one preferences object and one editor.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	boolean backFromHome = false;
	String[] popupItems = { "Tell Your Friend", "Rate Us" };

	private void initViews() {
		// createFromAsset throws if the font asset is missing.
		Typeface tf = Typeface.createFromAsset(getAssets(), "book.otf");
		((TextView) findViewById(R.id.textHeader)).setTypeface(tf);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		keyboardSettingButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		backButton.setOnClickListener(new SettingsBackClickListener(this));
		keyboardSettingButton
				.setOnClickListener(new KeyboardSettingClickListener(this));
	}

	@SuppressLint("NewApi")
	public void showPopup(Context mcontext, ImageButton more_btn) {
		// A new popup is built on every call, so repeated taps do not reuse an earlier window.
		popupWindow = new PopupWindow(this);
		// A background drawable is needed for outside touches and Back to dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
		popupWindow.setContentView(layout);
		LinearLayout linearSetting = (LinearLayout) layout
				.findViewById(R.id.llSetting);
		LinearLayout linearRate = (LinearLayout) layout
				.findViewById(R.id.llRate);
		LinearLayout linearMore = (LinearLayout) layout
				.findViewById(R.id.llMore);
		linearSetting.setOnClickListener(new PopupSettingClickListener(this));
		linearRate.setOnClickListener(new PopupRateClickListener(this));
		linearMore.setOnClickListener(new PopupMoreClickListener(this));
		popupWindow.setFocusable(true);
		popupWindow
				.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// Drops down below the anchor button, shifted 20 px down.
		popupWindow.showAsDropDown(more_btn, 0, 20);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard_setting_activity_pink);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId(getString(R.string.photo_full));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(interstitialRequest);
		instance = this;
		// getExtras() is null when the intent has no extras; the exception is swallowed and
		// backFromHome stays false.
		try {
			backFromHome = getIntent().getExtras().getBoolean("backflg");
		} catch (Exception e) {
		}
		prefs = getSharedPreferences(AppPaths.prefsName,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
		viewPager = (MyViewPagerpink) this.findViewById(R.id.pager);
		// Blocking swipes keeps the pager and the tab host in step, because only tab taps move
		// pages.
		viewPager.setBlockSwipe(true);
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// One tab per adapter page, with this activity as the listener for each tab.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			tabHost.addTab(tabHost.newTab().setText(tabTitles[i]).setTabListener(this));
		}
		// Both start at position 0 so the selected tab matches the visible page.
		viewPager.setCurrentItem(0);
		tabHost.setSelectedNavigationItem(0);
		initViews();
	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		// A tab tap moves the pager to the matching page.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(MaterialTab tab) {

	}

	@Override
	public void onTabUnselected(MaterialTab tab) {

	}

	@Override
	public void onBackPressed() {
		// Ad errors are ignored so Back always carries on.
		try {
			if (adInterstitial.isLoaded())
				adInterstitial.show();
		} catch (Exception e) {
		}
		// When the screen was opened from the home screen, the home activity is started again in a
		// new task before this one finishes.
		if (backFromHome == true) {
			Intent it = new Intent(getApplicationContext(),
					StartHomeActivitypink.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		}

		// The default Back handling finishes this activity.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
}
