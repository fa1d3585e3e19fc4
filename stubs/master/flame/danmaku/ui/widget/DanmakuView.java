/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Plays danmaku: each one due by the play time goes on screen (danmakuShown), scrolls from right
 * to left over the view in 3.8 s times the scroll speed factor, in the rows of the context's maximum lines, and is
 * released when it has left. Each frame draws through the context's cache stuffer.
 */
public class DanmakuView extends View {
  private static final long DURATION = 3800;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final DanmakuTimer timer = new DanmakuTimer();
  private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
  private final Collection<BaseDanmaku> waiting = new CopyOnWriteArrayList<>();
  private final Collection<BaseDanmaku> onScreen = new CopyOnWriteArrayList<>();
  private DrawHandler.Callback callback;
  private DanmakuContext config;
  private boolean drawingCache;
  private volatile boolean prepared;
  private volatile boolean playing;
  private long startedAt;

  public DanmakuView(Context context) {
    super(context);
  }

  public void enableDanmakuDrawingCache(boolean enable) {
    drawingCache = enable;
  }

  public void setCallback(DrawHandler.Callback callback) {
    this.callback = callback;
  }

  /** Takes the parser's danmaku, then answers prepared() on the main thread. */
  public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
    this.config = config;
    parser.setConfig(config).setTimer(timer).setDisplayDensity(getResources().getDisplayMetrics().density);
    waiting.addAll(parser.getDanmakus().getCollection());
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        prepared = true;
        if (callback != null) {
          callback.prepared();
        }
      }
    });
  }

  public boolean isPrepared() {
    return prepared;
  }

  /** Plays from time 0. */
  public void start() {
    timer.currMillisecond = 0;
    resume();
  }

  public void pause() {
    if (playing) {
      timer.update(getCurrentTime());
      playing = false;
    }
  }

  public void resume() {
    if (!playing) {
      startedAt = SystemClock.uptimeMillis() - timer.currMillisecond;
      playing = true;
      postInvalidateOnAnimation();
    }
  }

  public void stop() {
    playing = false;
    prepared = false;
  }

  /** The play time in ms. */
  public long getCurrentTime() {
    return playing ? SystemClock.uptimeMillis() - startedAt : timer.currMillisecond;
  }

  public void addDanmaku(BaseDanmaku danmaku) {
    if (danmaku.getTime() <= getCurrentTime()) {
      show(danmaku);
    } else {
      waiting.add(danmaku);
    }
  }

  private void show(BaseDanmaku danmaku) {
    waiting.remove(danmaku);
    onScreen.add(danmaku);
    if (callback != null) {
      callback.danmakuShown(danmaku);
    }
    postInvalidate();
  }

  public Collection<BaseDanmaku> getCurrentVisibleDanmakus() {
    return onScreen;
  }

  public void clearDanmakusOnScreen() {
    for (BaseDanmaku danmaku : onScreen) {
      release(danmaku);
    }
  }

  public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
    waiting.clear();
    if (isClearDanmakusOnScreen) {
      clearDanmakusOnScreen();
    }
  }

  private void release(BaseDanmaku danmaku) {
    onScreen.remove(danmaku);
    config.cacheStuffer.releaseResource(danmaku);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (config == null) {
      return;
    }
    long now = getCurrentTime();
    timer.update(now);
    for (BaseDanmaku danmaku : waiting) {
      if (danmaku.getTime() <= now) {
        show(danmaku);
      }
    }
    BaseCacheStuffer stuffer = config.cacheStuffer;
    // Every danmaku scrolls right to left in the rows given for the scrolling type, whatever its
    // own type, and maximumNumsInScreen and overlappingEnabled are not read here. The library
    // holds fixed top and bottom danmaku in place and keeps those limits.
    Integer lines = config.maximumLines == null ? null : config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
    int rows = lines == null ? 1 : Math.max(1, lines);
    int row = 0;
    for (BaseDanmaku danmaku : onScreen) {
      if (danmaku.paintWidth < 0) {
        stuffer.measure(danmaku, paint, false);
      }
      float duration = DURATION * config.scrollSpeedFactor;
      float left = getWidth() - (now - danmaku.getTime()) * (getWidth() + danmaku.paintWidth) / duration;
      if (left + danmaku.paintWidth < 0) {
        release(danmaku);
        continue;
      }
      float top = (row++ % rows) * danmaku.paintHeight;
      if (!drawingCache || !stuffer.drawCache(danmaku, canvas, left, top, null, paint)) {
        stuffer.drawDanmaku(danmaku, canvas, left, top, paint);
      }
    }
    if (callback != null) {
      callback.updateTimer(timer);
    }
    if (playing) {
      postInvalidateOnAnimation();
    }
  }
}
