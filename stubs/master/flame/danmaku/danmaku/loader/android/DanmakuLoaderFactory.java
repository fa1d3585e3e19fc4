/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

public class DanmakuLoaderFactory {
  /** AcFun's danmaku: a JSON array of comments. */
  public static final String TAG_ACFUN = "acfun";

  /** The loader of the data format of this tag; null for a format it does not know. */
  public static ILoader create(String tag) {
    return TAG_ACFUN.equalsIgnoreCase(tag) ? new JsonLoader() : null;
  }

  private static class JsonLoader implements ILoader {
    private JSONSource dataSource;

    @Override
    public void load(InputStream in) throws IllegalDataException {
      try {
        dataSource = new JSONSource(in);
      } catch (Exception e) {
        throw new IllegalDataException(e);
      }
    }

    @Override
    public IDataSource<?> getDataSource() {
      return dataSource;
    }
  }
}
