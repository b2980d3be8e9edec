/*
 * Fetches a JSON list from the list server and hands it to a listener on the UI thread.
 * onPreExecute records whether the device is online, doInBackground reads the body into memory and
 * parses it, and onPostExecute picks a callback by the result's type. For the kind "theme" the
 * result is a list of OnlineTheme items, and for any other kind it is an array of strings. Null
 * means failure.
 */
package mikey.online;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.ConnectionDetector;

/**
 * Reads {listHost}/list/{packageName}/{kind} from the list server: the dictionary names for
 * "dictionary", the online themes for "theme". Executed with Void[]; the result goes to the
 * listener on the UI thread.
 */
public class DictionaryListTask extends AsyncTask<Void, Void, Object> {
    final DictionaryListListener listener;
    final String packageName;
    final String kind;
    /**
     * Set on the UI thread before the background step runs. It lets the background step skip the
     * request, and later it tells the error callback whether the device was offline.
     */
    boolean isConnected;

    public DictionaryListTask(DictionaryListListener listener, String packageName, String kind) {
        this.listener = listener;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        // The listener is the screen (an activity) or a page of it (a fragment).
        Context context = listener instanceof Fragment ? ((Fragment) listener).getActivity() : (Context) listener;
        // The listener must be either a Fragment attached to an activity or a Context itself;
        // otherwise the cast fails.
        isConnected = ConnectionDetector.getInstance(context).isConnected(context);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        // Offline: no request is made, and null leads to onConnectionError(false).
        if (!isConnected) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppPaths.listHost + "/list/" + packageName + "/" + kind).openConnection();
            // Any status other than 200 counts as failure, just like an unreadable body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            InputStream in = connection.getInputStream();
            // The whole body is buffered 4 KB at a time before parsing, so a partial body never
            // reaches the JSON parser.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            connection.disconnect();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            // Each element must be an object with "name", "image" and "download" strings. If one
            // element lacks a key, getString throws and the whole list becomes null.
            if (kind.equals("theme")) {
                ArrayList themes = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject theme = array.getJSONObject(i);
                    themes.add(new OnlineTheme(theme.getString("name"), theme.getString("image"), theme.getString("download")));
                }
                return themes;
            }
            // Other kinds expect a flat array of strings. For example, ["English","German"]
            // becomes a String[2] in the same order.
            String[] names = new String[array.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = array.getString(i);
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result's type selects the callback. Null is checked first, and an empty JSON array
        // still counts as success with an empty result.
        if (result == null) {
            listener.onConnectionError(isConnected);
        } else if (result instanceof String[]) {
            listener.onDictionaryNamesLoaded((String[]) result);
        } else {
            listener.onItemsLoaded((ArrayList) result);
        }
    }
}
