package mikey.online;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds one cell's preview view. onSuccess() shows it and onError() leaves it unchanged.
 */
class PinkImageCallback
  implements com.squareup.picasso.Callback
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
  public void onSuccess()
  {
    this.previewImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError()
  {
  }
}
