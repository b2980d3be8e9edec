package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the material tabs library's tab: a label in the host's row. a(text) sets the label,
 * a(listener) the listener, f() gives its position in the row.
 */
public class a_2 implements View.OnClickListener {

    final MaterialTabHost host;
    final TextView view;
    b listener;
    int position;

    a_2(MaterialTabHost host, Context context) {
        this.host = host;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 24, 16, 24);
        view.setOnClickListener(this);
    }

    public a_2 a(CharSequence text) {
        view.setText(text);
        return this;
    }

    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    public int f() {
        return position;
    }

    @Override
    public void onClick(View v) {
        host.select(position, true);
    }
}
