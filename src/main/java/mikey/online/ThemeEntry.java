/*
 * A theme's path plus whether it is a bundled asset or a downloaded file.
 */
package mikey.online;

public class ThemeEntry
{
  boolean isAsset;
  String path;

  public ThemeEntry(String path, boolean isAsset)
  {
    this.path = path;
    this.isAsset = isAsset;
  }
}
