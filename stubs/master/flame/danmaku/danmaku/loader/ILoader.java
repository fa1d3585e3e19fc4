/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
  void load(InputStream in) throws IllegalDataException;

  /** What load read; null before a load. */
  IDataSource<?> getDataSource();
}
