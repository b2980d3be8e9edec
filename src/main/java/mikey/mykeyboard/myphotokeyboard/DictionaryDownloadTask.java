/*
 * Downloads one dictionary text file over HTTP into the app's dictionaries folder behind a
 * full-screen progress dialog, marks the list row as downloaded, and on success shows an
 * interstitial ad if one is ready. AsyncTask calls onPreExecute on the UI thread to build the
 * dialog, doInBackground on a worker thread, which forwards to download, then updateProgress
 * through onProgressUpdate and finish through onPostExecute. The first execute argument is the
 * list position, which download stores for finish to index activity.dictionaryItems. Files come
 * from AppPaths.dictionaryHost under a fixed admin path.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import mikey.adapter.DictionaryItem;
import mikey.progress.CircleProgress;

class DictionaryDownloadTask extends AsyncTask {
    final DictionaryLoadActivitypink activity;
    private final DictionaryItem item;
    /**
     * Index into activity.dictionaryItems; stays 0 until download copies the first execute
     * argument, then finish reads it on the UI thread.
     */
    int position;
    /**
     * Both are set in onPreExecute and used by updateProgress and finish, so those calls rely on
     * onPreExecute running first.
     */
    CircleProgress progressBar;
    Dialog dialog;

    DictionaryDownloadTask(DictionaryLoadActivitypink dictionaryLoadActivitypink, DictionaryItem dictionaryItem) {
        position = 0;
        activity = dictionaryLoadActivitypink;
        item = dictionaryItem;
    }

    /**
     * Returns true only for a 200 answer whose body reaches end of stream and whose streams close
     * without an IOException. A cancel, a non-200 answer or an IOException disconnects and returns
     * false, and any other Throwable is rethrown after cleanup.
     */
    protected Boolean download(Integer... params) {
        position = params[0];
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection httpConnection = null;
        try {
            URL url = new URL(AppPaths.dictionaryHost + "/admin/apps/app.placeholder/Dictionary/" + item.name + ".txt");
            httpConnection = (HttpURLConnection) url.openConnection();
            // Asks for an identity encoding so getContentLength reflects the bytes that will be
            // read, which keeps the percentage meaningful.
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.connect();

            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {

                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    return false;
                }
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
                return false;
            } else {
                // -1 when no length is sent; progress is then never published and the dialog's
                // indicator is not advanced.
                int fileLength = httpConnection.getContentLength();
                is = httpConnection.getInputStream();
                // Overwrites any existing file of the same name; bytes already written before a
                // cancel or an error remain in it.
                os = new FileOutputStream(new File(AppPaths.filesDirPath + "/dictionaries/" + item.name + ".txt"), false);

                // Each read fills up to 4096 bytes; count holds the actual number and is what gets
                // written and totalled.
                byte[] data = new byte[4096];
                long total = 0;
                while (true) {
                    int count = is.read(data);
                    if (count != -1) {
                        // Checked after each successful read, so a cancel stops at the next chunk
                        // and that chunk is discarded.
                        if (isCancelled()) {
                            Log.i("DownloadTask", "Cancelled");
                            is.close();
                            try {
                                if (os != null) {
                                    os.close();
                                }
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                                return false;
                            }
                            if (httpConnection != null) {
                                httpConnection.disconnect();
                            }
                            return false;
                        }
                        total += count;
                        if (fileLength > 0) {
                            // E.g. 3000 of 12000 bytes read gives 3000*100/12000 = 25; the long
                            // total keeps total*100 from overflowing before the int cast.
                            publishProgress(new Integer[]{(int) (total * 100 / fileLength)});
                        }
                        os.write(data, 0, count);
                    } else {
                        try {
                            if (os != null) {
                                os.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            return false;
                        }
                        if (httpConnection != null) {
                            httpConnection.disconnect();
                        }
                        return true;
                    }
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException closeException) {
                return false;
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException closeException) {
                return false;
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return false;
        } catch (Throwable th) {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException closeException) {
                return false;
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            throw th;
        }
    }

    /**
     * Runs on the UI thread: the dialog is dismissed for any result, and only a success updates
     * the row flag and refreshes the adapter.
     */
    protected void finish(Boolean downloaded) {
        dialog.dismiss();
        if (downloaded) {
            activity.dictionaryItems.get(position).isDownloaded = true;
            activity.dictionaryAdapter.notifyDataSetChanged();
            try {
                    // The ad is shown only if already loaded; any exception from the ad call is
                    // swallowed so it cannot stop super.onPostExecute from running.
                    if(activity.interstitialAd.isLoaded())
                    {
                        activity.interstitialAd.show();
                    }
            }
            catch (Exception e)
            {

            }
        }
        super.onPostExecute(downloaded);
    }

    protected void updateProgress(Integer... values) {
        progressBar.setProgress(values[0]);
        super.onProgressUpdate(values);
    }

    /**
     * Adapts the raw AsyncTask parameter array to the typed download method.
     */
    protected Object doInBackground(Object... params) {
        return download((Integer[]) params);
    }

    protected void onPostExecute(Object result) {
        finish((Boolean) result);
    }

    /**
     * Non-cancelable full-screen dialog, so back does not close it mid-download; only finish
     * dismisses it.
     */
    protected void onPreExecute() {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        View it = activity.getLayoutInflater().inflate(R.layout.dict_loading_dialog, null);
        progressBar = (CircleProgress) it.findViewById(R.id.circle_progress);
        dialog.setContentView(it);
        dialog.show();
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
