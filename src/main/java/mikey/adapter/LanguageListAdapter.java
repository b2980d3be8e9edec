/*
 * Each row is a CheckBox labelled with the language name. Its key in AppPaths.selectedLanguages is
 * the label, a dot and the row position, so the same name at two positions gives two separate
 * entries. The list is saved in AppPaths.saveLanguages' comma-joined form, which
 * AppPaths.loadSettings splits back.
 */
package mikey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.R;

/**
 * A check box per language, ticked when AppPaths.selectedLanguages holds "Name.position". Ticking
 * adds that entry and unticking removes it; each change is saved at once.
 */
public class LanguageListAdapter extends ArrayAdapter {
    final Context context;

    public LanguageListAdapter(Context context, ArrayList languages) {
        super(context, R.layout.language_row, languages);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox row = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.language_row, parent, false));
        // For example, "German" at position 14 gives "German.14". Because the key depends on list
        // order, reordering the languages changes which saved entries match.
        final String entry = getItem(position) + "." + position;
        row.setText((String) getItem(position));
        row.setChecked(AppPaths.selectedLanguages.contains(entry));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state.
                if (((CheckBox) v).isChecked()) {
                    AppPaths.selectedLanguages.add(entry);
                } else {
                    AppPaths.selectedLanguages.remove(entry);
                }
                AppPaths.saveLanguages(context);
            }
        });
        return row;
    }
}
