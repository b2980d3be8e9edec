/*
 * Language screen that lists a fixed set of keyboard layout names in a ListView through
 * LanguageListAdapter. onCreate loads a banner and an interstitial ad, sets header fonts, and
 * wires the back, more and button1 listeners. If the shared AppPaths.selectedLanguages list is
 * empty, it first seeds it with the three English layouts and saves them. showPopup shows the same
 * three-entry dropdown menu used on the settings screen.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import mikey.adapter.LanguageListAdapter;

@SuppressLint("InlinedApi")
public class LangLoadActivitypink extends Activity {

	/**
	 * Raw list of display names; the list view shows them in insertion order, and a name's
	 * position is its index.
	 */
	ArrayList languages = new ArrayList();
	ListView listView;
	PopupWindow popupWindow;
	InterstitialAd adInterstitial;
	String[] popupItems = { "Tell Your Friend", "Rate Us" };

	/**
	 * Appends 52 names without clearing, so a second call would repeat every entry; onCreate calls
	 * it once. Some names are written with Unicode escapes.
	 */
	public void loadLanguages() {
		languages.add("English");
		languages.add("English(AZERTY)");
		languages.add("English(QWERTZ)");
		languages.add("Arabic");
		languages.add("Bulgarian");
		languages.add("Catalan");
		languages.add("Croatian");
		languages.add("Czech");
		languages.add("Danish");
		languages.add("Dutch");
		languages.add("Dutch(Belgi\u00eb)");
		languages.add("French");
		languages.add("Finnish");
		languages.add("Georgian");
		languages.add("German");
		languages.add("Greek");
		languages.add("Hebrew");
		languages.add("Hindi");
		languages.add("Hungarian");
		languages.add("Indonesian");
		languages.add("Italian");
		languages.add("Japanese");
		languages.add("Korean");
		languages.add("Korean(\ud55c\uad6d\uc5b4)");
		languages.add("Lithuanian");
		languages.add("Malay");
		languages.add("Norwegian");
		languages.add("Persian");
		languages.add("Polish");
		languages.add("Portuguese");
		languages.add("Romanian");
		languages.add("Russian");
		languages.add("Serbian");
		languages.add("Spanish");
		languages.add("Slovak");
		languages.add("Swedish");
		languages.add("Tagalog");
		languages.add("Thai");
		languages.add("Turkish");
		languages.add("Turkish(F key)");
		languages.add("Ukrainian");
		languages.add("Urdu");
		languages.add("Vietnamese");
		languages.add("\u5009\u9821");
		languages.add("\u6ce8\u97f3");
		languages.add("\u901f\u9821");
		languages.add("Belarusian");
		languages.add("Estonian");
		languages.add("Icelandic");
		languages.add("Kirghiz");
		languages.add("Latvian");
		languages.add("Macedonain");
	}

	@SuppressLint("NewApi")
	public void showPopup(Context mcontext, ImageButton more_btn) {
		// A new popup is built on every call.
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
		linearSetting.setOnClickListener(new LangPopupSettingListener(this));
		linearRate.setOnClickListener(new LangPopupRateListener(this));
		linearMore.setOnClickListener(new LangPopupMoreListener(this));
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
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_load_lang_pink);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId(getString(R.string.photo_full));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(interstitialRequest);
		// Ad events for the interstitial go to InterstitialLangListener with this activity.
		adInterstitial.setAdListener(new InterstitialLangListener(this));
		Typeface tf = Typeface.createFromAsset(getAssets(), "book.otf");
		((TextView) findViewById(R.id.textHeader)).setTypeface(tf);
		// The heavy font is used for textView1 and the book font for the header.
		Typeface heavyTypeface = Typeface.createFromAsset(getAssets(), "heavy.otf");
		((TextView) findViewById(R.id.textView1)).setTypeface(heavyTypeface);
		findViewById(R.id.BackButton).setOnClickListener(
				new LangBackClickListener(this));
		ImageButton moreButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		moreButton.setOnClickListener(new LangSettingClickListener(this,
				moreButton));
		findViewById(R.id.button1).setOnClickListener(
				new LangButtonClickListener(this));
		// Seeds the selection only when it is empty. Each entry is "name.index", where the index
		// is the name's position from loadLanguages: English 0, English(AZERTY) 1, English(QWERTZ)
		// 2. AppPaths.saveLanguages is then called so the seed is stored.
		if (AppPaths.selectedLanguages.size() <= 0) {
			AppPaths.selectedLanguages.add("English.0");
			AppPaths.selectedLanguages.add("English(AZERTY).1");
			AppPaths.selectedLanguages.add("English(QWERTZ).2");
			AppPaths.saveLanguages(this);
		}
		listView = (ListView) findViewById(R.id.listlang);
		// The list is filled before the adapter is created from it.
		loadLanguages();
		LanguageListAdapter adapter = new LanguageListAdapter(this, languages);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// System.gc only asks the runtime to collect.
		System.gc();
		super.onDestroy();
	}
}
