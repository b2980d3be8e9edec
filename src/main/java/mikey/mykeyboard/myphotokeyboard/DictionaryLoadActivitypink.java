/*
 * Shows the keyboard's dictionaries and lets the user download more. onCreate fills the list from
 * the installed .txt files and starts DictionaryListTask with this activity as its
 * DictionaryListListener. onDictionaryNamesLoaded then adds the names that are not installed yet.
 * Tapping an entry that is not downloaded starts DictionaryDownloadTask with the list position,
 * and startDownload does the same with AltDictionaryDownloadTask. installedFiles, set in onCreate,
 * is used both for the first fill of the list and for the later merge.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import mikey.adapter.DictionaryAdapter;
import mikey.adapter.DictionaryItem;
import mikey.online.DictionaryListListener;
import mikey.online.DictionaryListTask;

/**
 * Lists the dictionaries installed under AppPaths.filesDirPath/dictionaries, then appends online
 * names that are not installed yet. Choosing one that is not downloaded starts a download task.
 */
public class DictionaryLoadActivitypink extends Activity implements AdapterView.OnItemClickListener, DictionaryListListener {
    /**
     * Set in onCreate to the current activity and not cleared in this class.
     */
    public static DictionaryLoadActivitypink instance;

    ListView dictionaryList;
    /**
     * Backing list of dictionaryAdapter. Entries are added in place, and then the adapter is told
     * the data changed.
     */
    ArrayList<DictionaryItem> dictionaryItems;
    DictionaryAdapter dictionaryAdapter;
    /**
     * Raw file names, including .txt, found in the dictionaries folder when onCreate ran. This
     * array is not updated after downloads.
     */
    String[] installedFiles;
    String[] menuItemsName;

    PopupWindow popupWindow;
    InterstitialAd interstitialAd;

    public DictionaryLoadActivitypink() {
        this.dictionaryItems = new ArrayList<>();
        this.menuItemsName = new String[]{"Tell Your Friend", "Rate Us"};
    }

    private void showToast(String message) {
        // The "" + turns a null message into the text "null".
        Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint({"NewApi"})
    public void showSettingsPopup(Context context, ImageButton settingButton) {
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
        this.popupWindow.setContentView(layout);
        LinearLayout settingsLayout = (LinearLayout) layout.findViewById(R.id.llSetting);
        LinearLayout rateLayout = (LinearLayout) layout.findViewById(R.id.llRate);
        LinearLayout moreLayout = (LinearLayout) layout.findViewById(R.id.llMore);
        // The popup layout is the same one the theme screens use. Here its second and third
        // entries get new labels and are wired to the clear and reset listeners.
        settingsLayout.setOnClickListener(new DictionarySettingsClickListener(this));
        rateLayout.setOnClickListener(new DictionaryClearClickListener(this));
        moreLayout.setOnClickListener(new DictionaryResetClickListener(this));
        ((TextView) layout.findViewById(R.id.rateText)).setText("Clear dictionaries");
        ((TextView) layout.findViewById(R.id.moreText)).setText("Reset dictionary");
        this.popupWindow.setFocusable(true);
        this.popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.showAsDropDown(settingButton, 0, 20);
    }

    @Override
    public void onItemsLoaded(ArrayList arrayList) {
    }

    /**
     * Passes the list position as the task's only parameter. A dictionary that is already on disk
     * gets only a toast.
     */
    public void startDownload(DictionaryItem dictionaryItem, View view, int position) {
        if (!dictionaryItem.isDownloaded) {
            AltDictionaryDownloadTask task = new AltDictionaryDownloadTask(this, dictionaryItem);
            if (AppPaths.useExecutor) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{position});
                return;
            }
            task.execute(new Integer[]{position});
            return;
        }
        showToast(dictionaryItem.name + " Dictionary was already downloaded");
    }

    @Override
    public void onConnectionError(boolean isConnected) {
        Toast.makeText(this, "Connect Internet to get more dictionaries Online", Toast.LENGTH_LONG).show();
    }

    // Adds the online dictionaries that are not installed yet
    @Override
    public void onDictionaryNamesLoaded(String[] names) {

        // Online names come without an extension, so each is checked with .txt added. For example,
        // english is skipped when english.txt is installed.
        ArrayList list = new ArrayList(Arrays.asList(this.installedFiles));
        for (String file : names) {
            if (!list.contains(file + ".txt")) {
                this.dictionaryItems.add(new DictionaryItem(file, false));
            }
        }
        this.dictionaryAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the interstitial only if it has finished loading, and swallows any error, so the call
     * always goes on to super.onBackPressed().
     */
    public void onBackPressed() {
        try {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_load_dictionary_pink);
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) findViewById(R.id.adView)).loadAd(adRequest);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.photo_full));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(interstitialRequest);
        TextView textViewHeader = (TextView) findViewById(R.id.textHeader);
        textViewHeader.setTypeface(Typeface.createFromAsset(getAssets(), "book.otf"));
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(Typeface.createFromAsset(getAssets(), "heavy.otf"));
        findViewById(R.id.button1).setOnClickListener(new DictionaryBackClickListener(this));
        ImageButton settingButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        settingButton.setOnClickListener(new DictionaryButtonClickListener(this, settingButton));
        this.dictionaryList = (ListView) findViewById(R.id.listView1);
        // File.list() returns null when the folder is missing or unreadable, so the folder is made
        // first. Both the loop below and onDictionaryNamesLoaded need an array here, and the
        // download tasks write into the folder.
        new File(AppPaths.filesDirPath + "/dictionaries").mkdirs();
        this.installedFiles = new File(AppPaths.filesDirPath + "/dictionaries").list();
        instance = this;
        // Every .txt in the file name is removed for display, so english.txt becomes english.
        // These entries are marked as downloaded.
        for (String file : this.installedFiles) {
            this.dictionaryItems.add(new DictionaryItem(file.replace(".txt", ""), true));
        }
        this.dictionaryAdapter = new DictionaryAdapter(this, this.dictionaryItems);
        this.dictionaryList.setAdapter(this.dictionaryAdapter);
        this.dictionaryList.setOnItemClickListener(this);
        // Runs on the thread pool or on the default executor, as AppPaths.useExecutor chooses. Its
        // results come back through this activity's listener methods.
        if (AppPaths.useExecutor) {
            new DictionaryListTask(this, "jim.mykeyboard.myphotokeyboard", "dictionary").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new DictionaryListTask(this, "jim.mykeyboard.myphotokeyboard", "dictionary").execute();
        }
    }

    protected void onDestroy() {
        // Only a hint to the runtime to collect garbage.
        System.gc();
        super.onDestroy();
    }

    @SuppressLint({"NewApi"})
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter's item at the tapped position. Its isDownloaded flag decides between
        // starting a download and showing a toast.
        DictionaryItem dictionaryItem = (DictionaryItem) adapterView.getItemAtPosition(position);
        if (!dictionaryItem.isDownloaded) {
            AsyncTask task = new DictionaryDownloadTask(this, dictionaryItem);
            if (AppPaths.useExecutor) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{position});
                return;
            }
            task.execute(new Integer[]{position});
            return;
        }
        showToast(dictionaryItem.name + " Dictionary was already downloaded");
    }
}
