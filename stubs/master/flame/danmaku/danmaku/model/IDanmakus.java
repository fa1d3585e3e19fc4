/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
  boolean addItem(BaseDanmaku item);

  int size();

  Collection<BaseDanmaku> getCollection();
}
