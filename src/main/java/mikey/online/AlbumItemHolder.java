/*
 * Holds the views of one theme grid cell, kept as the row's tag by ThemeAlbumAdapter.
 */
package mikey.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AlbumItemHolder {
    RelativeLayout itemLayout;
	ImageView thumbnail,checkBox;
	FrameLayout frame;
	TextView titleText;
}
