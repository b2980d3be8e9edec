/*
 * Backs the suggestion strip with an ArrayAdapter that starts empty and builds its rows in code
 * instead of inflating a layout, so the resource id passed to super is 0.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The words of the candidate strip, drawn in AppPaths.hintColorCode.
 */
class CandidateAdapter extends ArrayAdapter<String> {

    CandidateAdapter(Context context) {
        super(context, 0, new ArrayList<String>());
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView word = convertView == null ? new TextView(getContext()) : (TextView) convertView;
        word.setText(getItem(position));
        // Colour, size and padding are applied on every call so that a recycled view picks up a
        // changed hint colour. The 12 dp side padding is converted to pixels using the screen
        // density.
        word.setTextColor(AppPaths.hintColorCode);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        word.setGravity(Gravity.CENTER);
        int padding = AppPaths.dpToPx(getContext(), 12);
        word.setPadding(padding, 0, padding, 0);
        return word;
    }
}
