package mikey.adapter;

/**
 * One picture of a bundled theme: its asset url.
 */
public class ThemeItem {
    public String imagePath;
}
