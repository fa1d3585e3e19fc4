/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
  public BaseDanmaku createDanmaku(int type) {
    return createDanmaku(type, null);
  }

  /** A danmaku of a known type (scrolling, fixed top or bottom, special); null for any other. */
  public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
    switch (type) {
      case BaseDanmaku.TYPE_SCROLL_RL:
      case BaseDanmaku.TYPE_FIX_BOTTOM:
      case BaseDanmaku.TYPE_FIX_TOP:
      case BaseDanmaku.TYPE_SCROLL_LR:
      case BaseDanmaku.TYPE_SPECIAL:
        return new BaseDanmaku(type);
      default:
        return null;
    }
  }
}
