/*
 * Drives the dictionary screen against a local HTTP server that is started before each test and
 * stopped after it. The tests check that the list joins the dictionaries on the server with those
 * already in the app's dictionaries folder. They also check that tapping a row, or its download
 * button, saves the file and marks the row as downloaded, and they cover the popup's label and the
 * offline toast. Results arrive after background work, so every check goes through waitFor, which
 * polls while draining the main looper.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import mikey.adapter.DictionaryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryLoadActivitypinkTest {
    /**
     * Started in setUp and stopped in tearDown. Its port is only known once it is running, so the
     * hosts are built from getAddress.
     */
    HttpServer httpServer;
    File dictionaries;

    @Before
    public void setUp() throws Exception {
        httpServer = server.KeyboardServer.start(0, new File("stubs/server/data"));
        // All three hosts share one address, so a row tap and a download-button tap both reach
        // this server even though they read different AppPaths hosts.
        AppPaths.dictionaryHost = AppPaths.dictionaryMirrorHost = AppPaths.listHost =
                "http://127.0.0.1:" + httpServer.getAddress().getPort();
        AppPaths.filesDirPath = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        AppPaths.useExecutor = true;
        dictionaries = new File(AppPaths.filesDirPath, "dictionaries");
        dictionaries.mkdirs();
        // An empty file is enough for English to count as downloaded. The first test expects
        // "English:true" although nothing was fetched, and the second shows that without this file
        // English is not listed at all.
        new File(dictionaries, "English.txt").createNewFile();
    }

    @After
    public void tearDown() {
        httpServer.stop(0);
    }

    /**
     * Polls up to 100 times with a 50 ms sleep, about 5 seconds in all. Each round idles the main
     * looper so that posted callbacks run. The final assertTrue makes a timeout fail the test
     * instead of letting it fall through.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Renders a row as name:isDownloaded, for example "German:true", so a single string compare
     * checks both fields.
     */
    static String row(ListView list, int i) {
        DictionaryItem item = (DictionaryItem) list.getItemAtPosition(i);
        return item.name + ":" + item.isDownloaded;
    }

    @Test
    public void listsServerDictionariesAndDownloadsThemByRowAndByButton() throws Exception {
        DictionaryLoadActivitypink activity = Robolectric.buildActivity(DictionaryLoadActivitypink.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView1);
        // Three rows: English from the local folder, plus French and German from the server list.
        waitFor(() -> list.getCount() == 3);
        assertEquals("English:true French:false German:false", row(list, 0) + " " + row(list, 1) + " " + row(list, 2));

        // A row tap: DictionaryDownloadTask from the dictionary host.
        list.performItemClick(null, 2, 2);
        // The row flips to downloaded only after the download finishes. The saved file's text must
        // then equal the server's copy exactly.
        waitFor(() -> row(list, 2).equals("German:true"));
        assertEquals(Files.readString(new File("stubs/server/data/dictionaries/German.txt").toPath()),
                Files.readString(new File(dictionaries, "German.txt").toPath()));

        // The row's download button: AltDictionaryDownloadTask from the mirror.
        list.getAdapter().getView(1, null, list).findViewById(R.id.dictionaryDownload).performClick();
        // For the mirror download the check is only that the file is non-empty, not that its
        // contents match.
        waitFor(() -> row(list, 1).equals("French:true"));
        assertTrue(new File(dictionaries, "French.txt").length() > 0);
    }

    @Test
    public void withoutDictionariesFolderListsTheServersOnes() throws Exception {
        // The file goes first because File.delete cannot remove a directory that still has
        // entries.
        new File(dictionaries, "English.txt").delete();
        dictionaries.delete();
        final ListView list = (ListView) Robolectric.buildActivity(DictionaryLoadActivitypink.class).setup().get()
                .findViewById(R.id.listView1);
        // Only the server's two dictionaries remain, both not downloaded, once the local folder is
        // gone.
        waitFor(() -> list.getCount() == 2);
        assertEquals("French:false German:false", row(list, 0) + " " + row(list, 1));
    }

    @Test
    public void popupSecondRowSaysItClears() {
        DictionaryLoadActivitypink activity = Robolectric.buildActivity(DictionaryLoadActivitypink.class).setup().get();
        // The settings button opens popupWindow, and rateText is the label read from its content
        // view.
        activity.findViewById(R.id.btnkeyboardSetting).performClick();
        TextView row = activity.popupWindow.getContentView().findViewById(R.id.rateText);
        assertEquals("Clear dictionaries", row.getText().toString());
    }

    @Test
    public void withoutConnectionShowsTheToast() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection, so the activity
        // shows the offline toast instead of listing online dictionaries.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(DictionaryLoadActivitypink.class).setup();
        // The toast can appear after the setup call returns, so its text is polled rather than
        // read once.
        waitFor(() -> "Connect Internet to get more dictionaries Online".equals(ShadowToast.getTextOfLatestToast()));
    }
}
