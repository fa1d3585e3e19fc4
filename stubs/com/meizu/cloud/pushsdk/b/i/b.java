/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.i;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.meizu.cloud.pushsdk.b.a.c;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.k;

import java.io.IOException;
import java.net.URLConnection;

public class b {
  /** The MIME type of a file name, application/octet-stream when unknown. */
  public static String a(String fileName) {
    String type = URLConnection.guessContentTypeFromName(fileName);
    return type == null ? "application/octet-stream" : type;
  }

  /** The response's image, scaled down to fit maxWidth x maxHeight when both are set. */
  public static c a(k response, int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType)
      throws IOException {
    byte[] data = response.b().a().readByteArray();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = config;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    if (bitmap == null) {
      return c.a(b(new a(new IOException("not an image"))));
    }
    if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
      float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
      bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
    return c.a(bitmap);
  }

  /** Marks the error as one of parsing the response. */
  public static a b(a error) {
    error.c("parseError");
    return error;
  }
}
