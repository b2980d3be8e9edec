/*
 * Builds each dictionary row from a DictionaryItem and reuses a recycled row view when the list
 * offers one. isDownloaded decides whether the row shows the downloaded label or the Download
 * button, and it never shows both. A tap on the button passes the item, the tapped button and the
 * row position to the owning DictionaryLoadActivitypink's startDownload.
 */
package mikey.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.DictionaryLoadActivitypink;
import mikey.mykeyboard.myphotokeyboard.R;

/**
 * The dictionary rows: the name, then "Downloaded" or a Download button that asks the screen to
 * download it.
 */
public class DictionaryAdapter extends ArrayAdapter {
    final DictionaryLoadActivitypink activity;

    public DictionaryAdapter(DictionaryLoadActivitypink activity, ArrayList items) {
        super(activity, R.layout.dictionary_row, items);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.dictionary_row, parent, false);
        final DictionaryItem item = (DictionaryItem) getItem(position);
        ((TextView) row.findViewById(R.id.dictionaryName)).setText(item.name);
        // Both visibilities are set on every call because a recycled row may still show the state
        // of a different item.
        row.findViewById(R.id.dictionaryDownloaded).setVisibility(item.isDownloaded ? View.VISIBLE : View.GONE);
        Button downloadButton = (Button) row.findViewById(R.id.dictionaryDownload);
        downloadButton.setVisibility(item.isDownloaded ? View.GONE : View.VISIBLE);
        // A new listener is attached on each call so that a reused button reports this row's item
        // and position, not those of the item it showed before.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startDownload(item, v, position);
            }
        });
        return row;
    }
}
