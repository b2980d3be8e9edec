/*
 * Search screen: the user types a query, button listeners load a URL into the static WebView, and
 * loadUrl checks connectivity and swaps the search bar for a navigation bar.
 * AppPaths.isSearchActive tracks whether the screen is in front: it is set true in onCreate and
 * onResume and false in onPause, on the Back exit and in onDestroy. The static instance and
 * webView let other classes reach the current page. onDestroy clears them only while they still
 * point at this activity, so a newer instance keeps its own. Back steps through page history
 * before leaving.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SearchGoogleActivitypink extends Activity {
	EditText searchEditText;
	Button searchButton;
	/**
	 * Static so listeners and other classes can drive the page.
	 */
	public static WebView webView;
	ProgressDialog progressDialog;
	ImageButton previousButton;
	ImageButton nextButton;
	ImageButton refreshButton;
	ImageButton closeButton;
	RelativeLayout searchLayout;
	LinearLayout navigationLayout;
	/**
	 * Static; set in onCreate and cleared on the Back exit path or when this activity is destroyed.
	 */
	public static Activity instance = null;

	/**
	 * The search bar starts visible and the navigation bar hidden; loadUrl swaps them once a page
	 * loads.
	 */
	private void initNavigation() {
		previousButton = (ImageButton) findViewById(R.id.btnprevious);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		refreshButton = (ImageButton) findViewById(R.id.btnrefresh);
		closeButton = (ImageButton) findViewById(R.id.btnclose);
		searchLayout = (RelativeLayout) findViewById(R.id.searchLay);
		navigationLayout = (LinearLayout) findViewById(R.id.navigationLay);
		searchLayout.setVisibility(View.VISIBLE);
		navigationLayout.setVisibility(View.GONE);
		previousButton
				.setOnClickListener(new SearchPreviousClickListener(this));
		nextButton.setOnClickListener(new SearchNextClickListener(this));
		refreshButton.setOnClickListener(new SearchRefreshClickListener(this));
		closeButton.setOnClickListener(new SearchCloseClickListener(this));
	}

	/**
	 * Exceptions are ignored so a dialog that cannot be shown does not stop the page load.
	 */
	public void showProgress() {
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * When offline, only a toast appears and the layout and page stay unchanged. Online,
	 * JavaScript and image loading are enabled before each load.
	 */
	public void loadUrl(String url) {
		if (ConnectionDetector.getInstance(getApplicationContext()).isConnected(
				getApplicationContext())) {
			webView.setVisibility(View.VISIBLE);
			showProgress();
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.loadUrl(url);
			searchLayout.setVisibility(View.GONE);
			navigationLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(getApplicationContext(),
					"Please Connect to Internet!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Dismisses only a dialog that is showing; errors are ignored.
	 */
	public void hideProgress() {
		try {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks back through page history and leaves the screen only when no history is
		// left.
		if (webView.canGoBack())
			webView.goBack();
		else {
			AppPaths.isSearchActive = false;
			instance = null;
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard through the edit text's window token, which onCreate sets.
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			finish();
		}
	}

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_pink);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		// The keyboard is always shown, and the window is pinned to the top at full width.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    WindowManager.LayoutParams params = getWindow().getAttributes();
	    params.gravity = Gravity.TOP;
	    params.width=WindowManager.LayoutParams.MATCH_PARENT;
		// True from here until a pause, and again on each resume.
		AppPaths.isSearchActive = true;
		instance = this;
		initNavigation();
		searchEditText = (EditText) findViewById(R.id.editText1);
		((Button) findViewById(R.id.DoneBtn)).setOnClickListener(
				new SearchDoneClickListener(this));
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new ConnectivityWebViewClient(
				getApplicationContext()));
		searchButton = (Button) findViewById(R.id.button1);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		webView.setWebViewClient(new SearchWebViewClient(this));
		// Cancelable, so the user can dismiss the wait dialog with Back while a page loads.
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setCancelable(true);
	}

	@Override
	protected void onDestroy() {
		AppPaths.isSearchActive = false;
		// Clears the statics only if no newer instance has replaced them.
		if (instance == this) {
			instance = null;
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Logs every focus change under the "FINISH" tag.
		Log.d("FINISH", "FOCUS = " + hasFocus);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		// Cleared before the pause so other components see the screen as inactive.
		AppPaths.isSearchActive = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on each return to the foreground.
		AppPaths.isSearchActive = true;
	}

	@Override
	protected void onStop() {
		// Stopping keeps the page and its history, so the user comes back to the same place.
		super.onStop();
	}
	
}
