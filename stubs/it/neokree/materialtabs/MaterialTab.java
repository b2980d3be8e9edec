package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the material tabs library's tab: a label in the host's row, with its listener and
 * its position in the row.
 */
public class MaterialTab implements View.OnClickListener {

    final MaterialTabHost host;
    final TextView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(MaterialTabHost host, Context context) {
        this.host = host;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 24, 16, 24);
        view.setOnClickListener(this);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        host.select(position, true);
    }
}
