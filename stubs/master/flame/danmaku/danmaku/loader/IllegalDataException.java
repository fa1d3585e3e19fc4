/* Stand-in for DanmakuFlameMaster (a danmaku renderer, not served here): a plain renderer that does what its callers rely on. */
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
  public IllegalDataException(Throwable cause) {
    super(cause);
  }
}
