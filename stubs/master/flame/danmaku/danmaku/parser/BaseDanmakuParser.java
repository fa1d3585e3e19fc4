/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** Turns a data source into danmaku, with the context, timer and display density of its view. */
public abstract class BaseDanmakuParser {
  protected IDataSource<?> mDataSource;
  protected DanmakuContext mContext;
  protected DanmakuTimer mTimer;
  protected float mDispDensity = 1;
  private IDanmakus mDanmakus;

  public BaseDanmakuParser load(IDataSource<?> source) {
    mDataSource = source;
    return this;
  }

  public BaseDanmakuParser setConfig(DanmakuContext config) {
    mContext = config;
    return this;
  }

  public BaseDanmakuParser setTimer(DanmakuTimer timer) {
    mTimer = timer;
    return this;
  }

  public BaseDanmakuParser setDisplayDensity(float density) {
    mDispDensity = density;
    return this;
  }

  /** Parsed once; later calls give the same danmaku. */
  public IDanmakus getDanmakus() {
    if (mDanmakus == null) {
      mDanmakus = parse();
    }
    return mDanmakus;
  }

  protected abstract IDanmakus parse();
}
