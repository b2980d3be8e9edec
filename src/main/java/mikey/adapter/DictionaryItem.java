package mikey.adapter;

/**
 * A row of the dictionary screen: a dictionary's name and whether it is on the device.
 */
public class DictionaryItem {
    public String name;
    public boolean isDownloaded;

    public DictionaryItem(String name, boolean isDownloaded) {
        this.name = name;
        this.isDownloaded = isDownloaded;
    }
}
