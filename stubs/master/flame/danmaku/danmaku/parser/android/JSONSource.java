/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

/** Danmaku data as a JSON array, read whole from a stream. */
public class JSONSource implements IDataSource<JSONArray> {
  private final JSONArray data;

  public JSONSource(InputStream in) throws JSONException, IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    data = new JSONArray(out.toString("UTF-8"));
  }

  @Override
  public JSONArray data() {
    return data;
  }
}
