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

/**
 * Loads bundled and downloaded themes off the main thread, fills the fragment's grid, and handles
 * taps on its cells.
 */
class ThemeLoadTask extends AsyncTask
  implements AdapterView.OnItemClickListener
{
  final AlbumThemesFragment fragment;

  ThemeLoadTask(AlbumThemesFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * For each subfolder X of the downloads directory this yields "<dir>/X/X.png". Plain files are
   * skipped, and the png itself is not checked to exist.
   */
  private ArrayList listThemePaths()
  {
    ArrayList localArrayList = new ArrayList();
    File localFile1 = new File(AppPaths.downloadedThemesDir);
    if ((localFile1.exists()) && (localFile1.isDirectory()))
      for (File localFile2: localFile1.listFiles())
      {
        if (!localFile2.isDirectory())
          continue;
        localArrayList.add(localFile1.getAbsolutePath() + "/" + localFile2.getName() + "/" + localFile2.getName() + ".png");
      }
    return localArrayList;
  }

  public int countThemeFolders()
  {
    File localFile1 = new File(AppPaths.downloadedThemesDir);
    int i = 0;
    if ((localFile1.exists()) && (localFile1.isDirectory()))
    {
        File[] arrayOfFile = localFile1.listFiles();
        for (File localFile2 : arrayOfFile)
        {
            if (localFile2.isDirectory())
                i++;
        }
        return i;
      }
    return i;
  }

  /**
   * Asset entries are added first, so positions 0 to n-1 match folderNames, and onItemClick relies
   * on this. The list is appended to without being cleared.
   */
  protected ArrayList loadThemes(String[] paramArrayOfString)
  {
    try
    {
      ListThemeActivitypink.instance.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
      ListThemeActivitypink.instance.getPackageName();
    }
    catch (Exception localException1)
    {
    }
    try
    {
      this.fragment.folderNames = this.fragment.listAssets("albums");
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    for (int j = 0; j < this.fragment.folderNames.length; j++)
      this.fragment.themes.add(new ThemeEntry("file:///android_asset/albums/" + this.fragment.folderNames[j], true));
      // Downloaded entries follow the assets, one per subfolder.
      if (countThemeFolders() > 0) {
          ArrayList localArrayList = listThemePaths();

          for (int i = 0; i < localArrayList.size(); i++)
              this.fragment.themes.add(new ThemeEntry((String)localArrayList.get(i),false));
      }
      return this.fragment.themes;
  }

  protected void showThemes(ArrayList paramArrayList)
  {
    // A fixed marker takes the place of a theme path as the selection.
    if (AppPaths.isStaticTheme)
      this.fragment.selectedPath = "Static Selected";
    this.fragment.adapter = new ThemeAlbumAdapter(ListThemeActivitypink.instance, this.fragment.themes, this.fragment.selectedPath);
    this.fragment.gridView.setAdapter(this.fragment.adapter);
    this.fragment.gridView.setEnabled(true);
    this.fragment.gridView.setOnItemClickListener(this);
    ListThemeActivitypink.instance.hideProgress();
    super.onPostExecute(paramArrayList);
  }

  @Override
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    // The varargs array is cast to String[], so the task must be executed with a String[] or the
    // cast throws.
    return loadThemes((String[])paramArrayOfObject);
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      // For asset entries the same position indexes folderNames, which holds because assets come
      // first. Any exception is only logged, so a failed launch does nothing.
      ThemeEntry localThemeEntry = (ThemeEntry)this.fragment.themes.get(paramInt);
      if (localThemeEntry.isAsset)
      {
        // Bundled themes pass the folder name and position, and downloaded ones pass the png path.
        Intent localIntent2 = new Intent(this.fragment.getActivity(), ApplySingleThemeActivitypink.class);
        localIntent2.putExtra("folderName", this.fragment.folderNames[paramInt]);
        localIntent2.putExtra("folderPosition", paramInt);
        this.fragment.startActivity(localIntent2);
      }
      else
      {
        Intent localIntent1 = new Intent(this.fragment.getActivity(), ApplyDownloadedSingleThemeActivitypink.class);
        localIntent1.putExtra("packName", localThemeEntry.path);
        this.fragment.startActivity(localIntent1);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    showThemes((ArrayList)paramObject);
  }

  @Override
  protected void onPreExecute()
  {
    // The grid stays disabled until showThemes re-enables it, so a half-filled list cannot be
    // tapped.
    ListThemeActivitypink.instance.showProgress();
    this.fragment.gridView.setEnabled(false);
    super.onPreExecute();
  }
}
