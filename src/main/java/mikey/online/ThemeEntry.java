package mikey.online;

/**
 * A theme path plus a flag for bundled asset versus downloaded file.
 */
public class ThemeEntry
{
  boolean isAsset;
  String path;

  public ThemeEntry(String paramString, boolean paramBoolean)
  {
    this.path = paramString;
    this.isAsset = paramBoolean;
  }
}
