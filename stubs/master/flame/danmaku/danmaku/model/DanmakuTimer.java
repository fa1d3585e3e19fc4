/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model;

/** The play time of a danmaku view, in ms. */
public class DanmakuTimer {
  public long currMillisecond;

  public long update(long curr) {
    long delta = curr - currMillisecond;
    currMillisecond = curr;
    return delta;
  }
}
