/*
 * Background loader and click handler for the album theme grid. onPreExecute shows progress and
 * disables the grid; doInBackground appends one ThemeEntry per bundled albums asset folder, then
 * one per downloaded theme folder, to the fragment's themes list. onPostExecute builds a
 * ThemeAlbumAdapter with the selected path, enables the grid again and registers this task for
 * clicks, which open the apply screen for bundled or downloaded themes. The task writes the
 * fragment's folderNames, themes and adapter and reads ListThemeActivitypink.instance.
 */
package mikey.online;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.ApplyDownloadedSingleThemeActivitypink;
import mikey.mykeyboard.myphotokeyboard.ApplySingleThemeActivitypink;
import mikey.mykeyboard.myphotokeyboard.AppPaths;

class ThemeLoadTask extends AsyncTask
  implements AdapterView.OnItemClickListener
{
  final AlbumThemesFragment fragment;

  ThemeLoadTask(AlbumThemesFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Expects each theme folder to hold an image named after itself, e.g. folder red gives its path
   * plus /red/red.png; that file is not checked for existence, and non-directories are skipped.
   */
  private ArrayList<String> listThemePaths()
  {
    ArrayList<String> themePaths = new ArrayList<>();
    File themesDir = new File(AppPaths.downloadedThemesDir);
    if ((themesDir.exists()) && (themesDir.isDirectory()))
      for (File themeFolder: themesDir.listFiles())
      {
        if (!themeFolder.isDirectory())
          continue;
        themePaths.add(themesDir.getAbsolutePath() + "/" + themeFolder.getName() + "/" + themeFolder.getName() + ".png");
      }
    return themePaths;
  }

  /**
   * Counts only subfolders; loadThemes uses it to skip the listing when there are none.
   */
  public int countThemeFolders()
  {
    File themesDir = new File(AppPaths.downloadedThemesDir);
    int i = 0;
    if ((themesDir.exists()) && (themesDir.isDirectory()))
    {
        File[] themeFolders = themesDir.listFiles();
        for (File themeFolder : themeFolders)
        {
            if (themeFolder.isDirectory())
                i++;
        }
        return i;
      }
    return i;
  }

  protected ArrayList loadThemes(String[] params)
  {
    try
    {
      ListThemeActivitypink.instance.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
      ListThemeActivitypink.instance.getPackageName();
    }
    catch (Exception e)
    {
    }
    try
    {
      // If listing fails, folderNames keeps whatever it held before, and the loop below reads
      // that.
      this.fragment.folderNames = this.fragment.listAssets("albums");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    for (int j = 0; j < this.fragment.folderNames.length; j++)
      this.fragment.themes.add(new ThemeEntry("file:///android_asset/albums/" + this.fragment.folderNames[j], true));
      if (countThemeFolders() > 0) {
          ArrayList<String> themePaths = listThemePaths();

          for (int i = 0; i < themePaths.size(); i++)
              this.fragment.themes.add(new ThemeEntry(themePaths.get(i),false));
      }
      return this.fragment.themes;
  }

  protected void showThemes(ArrayList themes)
  {
    // The static marker matches none of the paths built in loadThemes, so no checkbox is shown.
    if (AppPaths.isStaticTheme)
      this.fragment.selectedPath = "Static Selected";
    this.fragment.adapter = new ThemeAlbumAdapter(ListThemeActivitypink.instance, this.fragment.themes, this.fragment.selectedPath);
    this.fragment.gridView.setAdapter(this.fragment.adapter);
    this.fragment.gridView.setEnabled(true);
    this.fragment.gridView.setOnItemClickListener(this);
    ListThemeActivitypink.instance.hideProgress();
    super.onPostExecute(themes);
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadThemes((String[])params);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    try
    {
      // For asset entries the same position indexes folderNames, which holds because assets come
      // first. Any exception is only logged, so a failed launch does nothing.
      ThemeEntry entry = (ThemeEntry)this.fragment.themes.get(position);
      if (entry.isAsset)
      {
        Intent intent = new Intent(this.fragment.getActivity(), ApplySingleThemeActivitypink.class);
        // folderNames index equals the grid position only for bundled entries.
        intent.putExtra("folderName", this.fragment.folderNames[position]);
        intent.putExtra("folderPosition", position);
        this.fragment.startActivity(intent);
      }
      else
      {
        Intent intent = new Intent(this.fragment.getActivity(), ApplyDownloadedSingleThemeActivitypink.class);
        // Downloaded themes pass their image path under the packName extra.
        intent.putExtra("packName", entry.path);
        this.fragment.startActivity(intent);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showThemes((ArrayList)result);
  }

  @Override
  protected void onPreExecute()
  {
    // The grid stays disabled while loading; showThemes enables it again.
    ListThemeActivitypink.instance.showProgress();
    this.fragment.gridView.setEnabled(false);
    super.onPreExecute();
  }
}
