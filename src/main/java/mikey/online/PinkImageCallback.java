package mikey.online;

import android.widget.ImageView;

/**
 * Holds one cell's preview view. a() shows it and b() leaves it unchanged.
 */
class PinkImageCallback
  implements com.d.a.m
{
  final PinkThemeAdapter adapter;
  private final ImageView previewImage;

  PinkImageCallback(PinkThemeAdapter adapter, ImageView previewImage)
  {
    this.adapter = adapter;
    this.previewImage = previewImage;
  }

  // image loaded: show the preview view
  @Override
  public void a()
  {
    // 0 is View.VISIBLE.
    this.previewImage.setVisibility(0);
  }

  @Override
  public void b()
  {
  }
}
