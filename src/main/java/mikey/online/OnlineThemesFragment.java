/*
 * Fills the second tab from the list server. The request starts when the view is created, a
 * successful list becomes the grid's adapter, and a tap hands the chosen OnlineTheme to a
 * ThemeDownloadTask. That task runs against ListThemeActivitypink.instance rather than this
 * fragment's activity.
 */
package mikey.online;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.R;

/**
 * Second tab: the themes the server offers. Tapping one downloads it into the themes folder, after
 * which it shows in the first tab.
 */
public class OnlineThemesFragment extends Fragment implements DictionaryListListener, AdapterView.OnItemClickListener {
    GridView gridView;
    /**
     * The same list backs the adapter, so grid positions index into it in onItemClick.
     */
    ArrayList themes = new ArrayList();
    PinkThemeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.theme_grid, container, false);
        gridView.setOnItemClickListener(this);
        // The list is requested under the fixed package name written here, not under the running
        // app's own package.
        DictionaryListTask task = new DictionaryListTask(this, "jim.mykeyboard.myphotokeyboard", "theme");
        if (AppPaths.useExecutor) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
        return gridView;
    }

    @Override
    public void onItemsLoaded(ArrayList items) {
        // Replaces the list rather than appending to it, so a recreated view does not duplicate
        // themes.
        themes = items;
        adapter = new PinkThemeAdapter(getActivity(), themes);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onDictionaryNamesLoaded(String[] names) {
    }

    @Override
    public void onConnectionError(boolean isConnected) {
        // Shown both when offline and when the server could not be read; the flag is not
        // consulted.
        Toast.makeText(getActivity(), "Connect Internet to get more themes Online", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Uses the static activity instance, so the download's progress and result appear on the
        // screen last created.
        ThemeDownloadTask task = new ThemeDownloadTask(ListThemeActivitypink.instance, (OnlineTheme) themes.get(position));
        if (AppPaths.useExecutor) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
