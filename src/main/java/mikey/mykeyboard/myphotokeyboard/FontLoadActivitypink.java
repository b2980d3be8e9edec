/*
 * Builds the font screen in onCreate: it lists the asset font files, loads one Typeface per file
 * up front, and hands both arrays to an adapter that indexes them by row position. A tap stores
 * the chosen path and refreshes the list, so getView moves the check mark. The settings popup is
 * rebuilt on every call and reuses the shared pop_window layout, with its rate and more rows
 * relabelled for dictionary actions.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Lists the fonts in assets/fonts/, each row drawn in its own font. A tap makes it the keyboard's
 * font (AppPaths.fontName and the pref "fontName", as "fonts/<file>") and moves the check mark to it.
 * Opened from home and from the settings' Font page ("fontflg"); Back returns to either.
 */
public class FontLoadActivitypink extends Activity implements AdapterView.OnItemClickListener {
    ImageButton settingsButton;
    /**
     * Created anew by each showSettingsPopup call; the click handler built there dismisses it.
     */
    PopupWindow settingsPopup;
    ListView fontList;
    ArrayAdapter fontAdapter;
    /**
     * Asset file names under fonts/, in the order that assets().list returned them; typefaces has
     * the same length and order.
     */
    String[] fontFiles;
    Typeface[] typefaces;

    @SuppressLint({"NewApi"})
    public void showSettingsPopup(Context context, ImageButton button) {
        settingsPopup = new PopupWindow(this);
        // An empty background drawable lets a PopupWindow react to outside touches and close on
        // them.
        settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
        settingsPopup.setContentView(layout);
        layout.findViewById(R.id.llSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KeyboardSettingActivitypink.class);
                intent.putExtra("backflg", false);
                startActivity(intent);
                settingsPopup.dismiss();
            }
        });
        layout.findViewById(R.id.llRate).setOnClickListener(new FontClearClickListener(this));
        layout.findViewById(R.id.llMore).setOnClickListener(new FontResetClickListener(this));
        ((TextView) layout.findViewById(R.id.rateText)).setText("Clear dictionaries");
        ((TextView) layout.findViewById(R.id.moreText)).setText("Reset dictionary");
        // Focusable, so Back closes the popup before it reaches the activity.
        settingsPopup.setFocusable(true);
        settingsPopup.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        settingsPopup.setOutsideTouchable(true);
        // Drops the popup 20 pixels below the button's bottom edge.
        settingsPopup.showAsDropDown(button, 0, 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_font_pink);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        ((TextView) findViewById(R.id.textHeader)).setTypeface(Typeface.createFromAsset(getAssets(), "book.otf"));
        findViewById(R.id.btnBack).setOnClickListener(new FontBackClickListener(this));
        settingsButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        settingsButton.setOnClickListener(new FontButtonClickListener(this));
        try {
            // Only names are read here; the fonts themselves are loaded in the loop below.
            fontFiles = getAssets().list("fonts");
        } catch (IOException e) {
            // On a read failure the list is simply empty, and the arrays below get length 0.
            fontFiles = new String[0];
        }
        typefaces = new Typeface[fontFiles.length];
        // Each font is loaded once here, so scrolling the list never reads assets again.
        for (int i = 0; i < fontFiles.length; i++) {
            typefaces[i] = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[i]);
        }
        fontAdapter = new ArrayAdapter(this, R.layout.font_row, fontFiles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given, and inflates a new row otherwise.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.font_row, parent, false);
                TextView name = (TextView) row.findViewById(R.id.fontName);
                // Shows the name up to its last dot, so "Roboto.ttf" reads "Roboto"; each asset
                // name is expected to contain a dot.
                name.setText(fontFiles[position].substring(0, fontFiles[position].lastIndexOf('.')));
                name.setTypeface(typefaces[position]);
                // The comparison uses the same "fonts/" + name form that onItemClick stores, so
                // only the saved font's row shows the check mark.
                boolean chosen = ("fonts/" + fontFiles[position]).equals(AppPaths.fontName);
                row.findViewById(R.id.fontCheck).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
                return row;
            }
        };
        fontList = (ListView) findViewById(R.id.fontList);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AppPaths.fontName = "fonts/" + fontFiles[position];
        // commit() writes synchronously, so the pref is already on disk when the keyboard next
        // reads it.
        getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit()
                .putString("fontName", AppPaths.fontName).commit();
        // Redraws the rows, so getView moves the check mark to the new fontName.
        fontAdapter.notifyDataSetChanged();
    }
}
