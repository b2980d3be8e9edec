/*
 * Downloads a theme's zip from its download URL and unpacks it on a background thread, showing the
 * activity's progress indicator meanwhile. Success moves the pager to the first page, whose reload
 * lists the new theme. Success or failure is reported in a toast.
 */
package mikey.online;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mikey.mykeyboard.myphotokeyboard.AppPaths;

/**
 * Downloads an online theme's zip and unpacks it into AppPaths.downloadedThemesDir (its entries
 * start with the theme's folder name), then shows the first tab, which lists it.
 */
class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {
    final ListThemeActivitypink activity;
    final OnlineTheme theme;

    ThemeDownloadTask(ListThemeActivitypink activity, OnlineTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // The zip is read straight from the response stream, so nothing is stored before
            // unpacking.
            HttpURLConnection connection = (HttpURLConnection) new URL(theme.downloadUrl).openConnection();
            ZipInputStream zip = new ZipInputStream(connection.getInputStream());
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Entry names resolve under the themes folder. For example,
                // "mint/theme0/background.png" becomes
                // downloadedThemesDir/mint/theme0/background.png.
                File file = new File(AppPaths.downloadedThemesDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made for each file, because a zip need not list its directory
                // entries.
                file.getParentFile().mkdirs();
                // The zip stream yields only the current entry's bytes until getNextEntry is
                // called again.
                AppPaths.copy(zip, file);
            }
            zip.close();
            connection.disconnect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Files unpacked before the failure stay on disk.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        activity.hideProgress();
        Toast.makeText(activity, downloaded ? theme.name + " theme downloaded" : "Could not download " + theme.name, Toast.LENGTH_SHORT).show();
        if (downloaded) {
            // Coming from the Online page, this fires onPageSelected, which reloads the first tab.
            activity.viewPager.setCurrentItem(0);
        }
    }
}
