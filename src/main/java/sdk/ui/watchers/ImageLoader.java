/*
 * Each load starts its own thread to open and decode the URL, then posts the bitmap back through
 * the view, because views may only be changed on the main thread.
 */
package sdk.ui.watchers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

/**
 * Loads an image from a URL into a view, off the main thread.
 */
public final class ImageLoader {

  private ImageLoader() {}

  /**
   * Does nothing for a blank url; a failed load leaves the view as it is.
   */
  public static void load(ImageView view, String url) {
    // A url of only whitespace counts as blank, and no thread is started for it.
    if (url == null || url.trim().isEmpty()) {
      return;
    }
    new Thread(() -> {
      try (InputStream in = new URL(url).openStream()) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        view.post(() -> view.setImageBitmap(bitmap));
      } catch (IOException e) {
        Timber.e(e, "Image not loaded from %s", url);
      }
    }).start();
  }
}
