package mikey.online;

import java.util.ArrayList;

/**
 * Receives what DictionaryListTask read from the list server, on the UI thread.
 */
public interface DictionaryListListener {

    /** The online themes (OnlineTheme items) for the kind "theme". */
    void onItemsLoaded(ArrayList arrayList);

    /** The names of the dictionaries the server has, for the kind "dictionary". */
    void onDictionaryNamesLoaded(String[] names);

    /** No connection, or the server could not be read. */
    void onConnectionError(boolean isConnected);
}
