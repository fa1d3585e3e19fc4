/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/** The settings of a danmaku view. */
public class DanmakuContext {
  public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
  public float scrollSpeedFactor = 1;
  public float scaleTextSize = 1;
  public boolean duplicateMergingEnabled;
  /** At most this many danmaku on screen; -1 for no limit. */
  public int maximumNumsInScreen = -1;
  public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
  /** Rows per danmaku type. */
  public Map<Integer, Integer> maximumLines;
  /** Per danmaku type, whether danmaku may overlap. */
  public Map<Integer, Boolean> overlappingEnabled;

  public static DanmakuContext create() {
    return new DanmakuContext();
  }

  public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
    duplicateMergingEnabled = enabled;
    return this;
  }

  public DanmakuContext setScrollSpeedFactor(float factor) {
    scrollSpeedFactor = factor;
    return this;
  }

  public DanmakuContext setScaleTextSize(float scale) {
    scaleTextSize = scale;
    return this;
  }

  public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
    cacheStuffer = stuffer;
    stuffer.setProxy(proxy);
    return this;
  }

  public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
    maximumLines = pairs;
    return this;
  }

  public DanmakuContext setMaximumVisibleSizeInScreen(int maxSize) {
    maximumNumsInScreen = maxSize;
    return this;
  }

  public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
    overlappingEnabled = pairs;
    return this;
  }
}
