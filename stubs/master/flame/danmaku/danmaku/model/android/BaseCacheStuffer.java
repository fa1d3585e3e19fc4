/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Measures and draws danmaku; a drawn danmaku keeps its picture as its cache. */
public abstract class BaseCacheStuffer {
  /** Told before a danmaku's picture is made and when the danmaku is done with. */
  public abstract static class Proxy {
    public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

    public abstract void releaseResource(BaseDanmaku danmaku);
  }

  protected Proxy mProxy;

  public void setProxy(Proxy proxy) {
    mProxy = proxy;
  }

  /** Sets the danmaku's paintWidth and paintHeight. */
  public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

  public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);

  public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
  }

  /** Draws the danmaku's picture at left, top, making it first when it has none. */
  public boolean drawCache(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint alphaPaint, TextPaint paint) {
    if (danmaku.cache == null || danmaku.cache.get() == null) {
      if (mProxy != null) {
        mProxy.prepareDrawing(danmaku, false);
      }
      Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(danmaku.paintWidth)),
          Math.max(1, (int) Math.ceil(danmaku.paintHeight)), Bitmap.Config.ARGB_8888);
      drawDanmaku(danmaku, new Canvas(bitmap), 0, 0, paint);
      danmaku.cache = new DrawingCache(bitmap);
    }
    canvas.drawBitmap(danmaku.cache.get(), left, top, alphaPaint);
    return true;
  }

  public void releaseResource(BaseDanmaku danmaku) {
    if (danmaku.cache != null) {
      danmaku.cache.destroy();
      danmaku.cache = null;
    }
    if (mProxy != null) {
      mProxy.releaseResource(danmaku);
    }
  }
}
