/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model;

import android.util.SparseArray;

import master.flame.danmaku.danmaku.model.android.DrawingCache;

public class BaseDanmaku {
  public static final int TYPE_SCROLL_RL = 1;
  public static final int TYPE_FIX_BOTTOM = 4;
  public static final int TYPE_FIX_TOP = 5;
  public static final int TYPE_SCROLL_LR = 6;
  public static final int TYPE_SPECIAL = 7;

  public CharSequence text;
  public int textColor;
  public int textShadowColor;
  public float textSize = -1;
  public int padding;
  public byte priority;
  public int index;
  public float paintWidth = -1;
  public float paintHeight = -1;
  /** The drawn picture of this danmaku, made by the cache stuffer. */
  public DrawingCache cache;
  public Object tag;

  private final int type;
  private long time;
  private DanmakuTimer timer;
  private final SparseArray<Object> tags = new SparseArray<>();

  public BaseDanmaku(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  /** When it appears, in ms of play time. */
  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setTimer(DanmakuTimer timer) {
    this.timer = timer;
  }

  public Object getTag(int key) {
    return tags.get(key);
  }

  public void setTag(int key, Object value) {
    tags.put(key, value);
  }
}
