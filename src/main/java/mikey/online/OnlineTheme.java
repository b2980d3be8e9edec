package mikey.online;

/**
 * A theme the server offers: its name, the url of its grid picture and the url to download it from.
 */
public class OnlineTheme {

    public String name;
    public String imageUrl;
    public String downloadUrl;

    public OnlineTheme(String name, String imageUrl, String downloadUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.downloadUrl = downloadUrl;
    }
}
