package mikey.online;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.R;

/**
 * First tab: the bundled themes (assets albums/) and the downloaded ones, the applied one checked.
 * ThemeLoadTask fills the grid and opens a tapped theme.
 */
public class AlbumThemesFragment extends Fragment {
    GridView gridView;
    String[] folderNames;
    ArrayList themes = new ArrayList();
    String selectedPath;
    ThemeAlbumAdapter adapter;

    String[] listAssets(String path) throws IOException {
        return getActivity().getAssets().list(path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.theme_grid, container, false);
        return gridView;
    }

    // Runs when the page is created and each time the screen comes back from applying a theme.
    @Override
    public void onResume() {
        super.onResume();
        loadThemes();
    }

    /**
     * Lists the themes again, marking the one saved as applied: prefs "folderName" holds a bundled
     * theme's asset folder name or a downloaded theme's folder path.
     */
    void loadThemes() {
        // ThemeLoadTask disables the grid while it runs; a second load would add every theme again.
        if (!gridView.isEnabled()) {
            return;
        }
        String folderName = getActivity().getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE)
                .getString("folderName", "0beauty_girl");
        selectedPath = folderName.startsWith("/") ? folderName : "file:///android_asset/albums/" + folderName + ".png";
        themes.clear();
        ThemeLoadTask task = new ThemeLoadTask(this);
        if (AppPaths.useExecutor) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
    }
}
