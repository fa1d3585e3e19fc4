/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Lays a danmaku's text out with its spans (images, colours, line heights) on one line. */
public class SpannedCacheStuffer extends BaseCacheStuffer {
  private static StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
    paint.setTextSize(danmaku.textSize);
    paint.setColor(danmaku.textColor);
    int width = (int) Math.ceil(Layout.getDesiredWidth(danmaku.text, paint));
    return new StaticLayout(danmaku.text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
  }

  @Override
  public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
    StaticLayout layout = layout(danmaku, paint);
    danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
    danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
  }

  @Override
  public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
    drawBackground(danmaku, canvas, left, top);
    canvas.save();
    canvas.translate(left + danmaku.padding, top + danmaku.padding);
    layout(danmaku, paint).draw(canvas);
    canvas.restore();
  }
}
