/*
 * Holds the views of one online theme grid cell, kept as the row's tag by PinkThemeAdapter.
 */
package mikey.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PinkItemHolder
{
  ImageView thumbnail;
  FrameLayout frame;
  ImageView previewImage;
  TextView titleText;
  RelativeLayout itemLayout;
}
