/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Bitmap;

/** A danmaku's drawn picture; destroyed, it is made anew at the next draw. */
public class DrawingCache {
  private Bitmap bitmap;

  public DrawingCache(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap get() {
    return bitmap;
  }

  public void destroy() {
    if (bitmap != null) {
      bitmap.recycle();
    }
    bitmap = null;
  }
}
