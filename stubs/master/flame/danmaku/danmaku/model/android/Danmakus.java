/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.model.android;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
  private final Collection<BaseDanmaku> items = new CopyOnWriteArrayList<>();

  @Override
  public boolean addItem(BaseDanmaku item) {
    return items.add(item);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public Collection<BaseDanmaku> getCollection() {
    return items;
  }
}
