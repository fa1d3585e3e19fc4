/*
 * Robolectric tests drive the "Danmaku" view manager the way JavaScript would. Each one mounts a
 * view, sets its props, feeds it messages, and then waits on the main looper until the frames show
 * the result. The checks cover the visible danmakus' text, priority, colour and size, and the ids
 * that come back to JS as messageShowen events. One test follows an avatar image into its span and
 * checks that the drawing cache is rebuilt. The last test parses AcFun JSON comments directly,
 * without a mounted view.
 */
package com.lannevel.reactlibrary.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.lannevel.hehe.StartedApp;
import com.lannevel.reactlibrary.Utils.Helper;
import com.lannevel.reactlibrary.danmu.dview.AcFunDanmakuParser;
import com.lannevel.reactlibrary.danmu.utils.GlidePreDrawable;
import com.lannevel.reactlibrary.danmu.utils.MyImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DrawingCache;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * NATIVE graphics mode makes drawing into a Bitmap-backed Canvas run real graphics code, which the
 * avatar test needs for its cache.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DanmakuTest {
  /**
   * Each test gets a fresh app, so recorded events and views never carry over between tests.
   */
  private final StartedApp app = new StartedApp();
  /**
   * The manager is looked up by the name "Danmaku", which is the name JS uses to mount the view.
   */
  private final ReactDanMu manager = (ReactDanMu) app.react.getViewManagers().get("Danmaku");

  /**
   * The trailing arguments are read two at a time as key then value, so message("3", "mine",
   * false, "from", "self") also puts from=self; an odd count throws on the last key.
   */
  private static Map<String, Object> message(String id, String content, boolean redBorder, Object... more) {
    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("content", content);
    map.put("isShowRedBorder", redBorder);
    for (int i = 0; i < more.length; i += 2) map.put((String) more[i], more[i + 1]);
    return map;
  }

  private static int colorOf(BaseDanmaku danmaku) {
    // This cast throws if the danmaku text was built as a plain String rather than a Spanned.
    Spanned text = (Spanned) danmaku.text;
    // Only the first colour span across the whole text is read; text with no such span makes the
    // [0] index throw.
    return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
  }

  /** The ids of all messageShowen events that reached JS, in order. */
  private List<Object> shownIds() {
    List<Object> ids = new ArrayList<>();
    // Each event carries its own list under "ids", and appending them in event order flattens
    // batches; events holding [a] and then [b, c] give [a, b, c].
    for (Object event : app.viewEvents(21, "messageShowen")) ids.addAll((List<?>) ((Map<?, ?>) event).get("ids"));
    return ids;
  }

  /** A view as JS mounts it, with its props set before the first frame. */
  private DanMu mount(List<Object> messages) {
    // Tag 21 is the same tag shownIds reads events for; the view is 800 by 400.
    DanMu view = app.mountView("Danmaku", 21, 800, 400);
    // The props are set before loadInitData so that the initial messages are built with this
    // colour and font size.
    manager.setColor(view, "#00FF00");
    manager.setFontSize(view, 16);
    manager.loadInitData(view, Arguments.fromList(messages));
    return view;
  }

  @Test
  public void messagesBecomeDanmakuSelfFirstWithTheProps() throws Exception {
    // The string "not a map" sits among the messages, yet only three danmakus are expected, so
    // entries that are not maps are skipped.
    DanMu view = mount(Arrays.<Object>asList(
        message("1", "hello", false), "not a map", message("2", "two\nlines", true),
        message("3", "mine", false, "from", "self")));
    assertTrue(app.await(() -> view.getCurrentVisibleDanmakus().size() == 3));
    // A null colour resets the prop, so only messages added after this line should come out white.
    manager.setColor(view, null); // JS resets the prop: messages are white again
    manager.receiveCommand(view, manager.getCommandsMap().get("addMessages"),
        Arguments.fromList(Arrays.<Object>asList(message("4", "later", false))));
    assertTrue(app.await(() -> view.getCurrentVisibleDanmakus().size() == 4));

    // The view shows self-sent danmakus first: "mine" was given last but is expected first, with
    // priority 1 and #6555FA whatever the colour prop says.
    List<BaseDanmaku> shown = new ArrayList<>(view.getCurrentVisibleDanmakus());
    // Two trailing spaces are added to every text, and a newline becomes a space, as "two lines  "
    // shows.
    assertEquals("mine  ", shown.get(0).text.toString());
    assertEquals(1, shown.get(0).priority);
    assertEquals(Color.parseColor("#6555FA"), colorOf(shown.get(0)));
    assertEquals("hello  ", shown.get(1).text.toString());
    assertEquals(0, shown.get(1).priority);
    assertEquals(Color.GREEN, colorOf(shown.get(1)));
    assertEquals("two lines  ", shown.get(2).text.toString());
    // Extra data is kept under tag key 1; the message's isShowRedBorder arrives there as
    // isShowBorder.
    assertEquals(true, ((Map<?, ?>) shown.get(2).getTag(1)).get("isShowBorder"));
    assertEquals("later  ", shown.get(3).text.toString());
    assertEquals(Color.WHITE, colorOf(shown.get(3)));
    // The font size prop of 16 is in dp and is expected as exactly dip2px(16) pixels, with a delta
    // of 0.
    assertEquals(Helper.dip2px(app.activity, 16), shown.get(1).textSize, 0f);
  }

  @Test
  public void theShownIdsReachJsInBatches() throws Exception {
    mount(Arrays.<Object>asList(message("a", "x", false), message("b", "y", false), message("c", "z", false)));
    // Ids can arrive split across several events, so the test waits for the total count and only
    // then checks the order.
    assertTrue(app.await(() -> shownIds().size() == 3));
    assertEquals(Arrays.asList("a", "b", "c"), shownIds());
  }

  @Test
  public void aViewDetachedAndAttachedAgainPlaysOn() throws Exception {
    DanMu view = mount(Arrays.<Object>asList(message("a", "x", false)));
    assertTrue(app.await(() -> view.getCurrentVisibleDanmakus().size() == 1));
    // Replacing the content view detaches the danmaku view, and the next line attaches it again.
    app.activity.setContentView(new View(app.activity));
    app.activity.setContentView(view);
    // New data loaded after reattaching must still play; the reported ids cover both loads, and
    // the first visible danmaku is the new one.
    manager.loadInitData(view, Arguments.fromList(Arrays.<Object>asList(message("b", "y", false))));
    assertTrue(app.await(() -> shownIds().size() == 2));
    assertEquals(Arrays.asList("a", "b"), shownIds());
    assertEquals("y  ", view.getCurrentVisibleDanmakus().iterator().next().text.toString());
  }

  @Test
  public void anAvatarIsLoadedIntoItsSpanAndRefreshesTheCache() throws Exception {
    // A 64 by 64 image file is passed as a file URI in the avatar field.
    String avatar = Uri.fromFile(app.imageFile("avatar.png", 64, 64)).toString();
    DanMu view = mount(Arrays.<Object>asList(message("1", "hi", false, "avatar", avatar)));
    // Frames are not drawn until the avatar is in, to see the danmaku marked for a fresh cache.
    for (int i = 0; i < 500 && view.getCurrentVisibleDanmakus().isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    BaseDanmaku danmaku = view.getCurrentVisibleDanmakus().iterator().next();
    Spanned text = (Spanned) danmaku.text;
    // The avatar span is expected at the very start of the text, so only the first character is
    // searched.
    MyImageSpan span = text.getSpans(0, 1, MyImageSpan.class)[0];
    GlidePreDrawable drawable = (GlidePreDrawable) span.getDrawable();
    // This first draw happens before the image has loaded, so it builds a cache without the
    // avatar; that cache is kept in before.
    Canvas frame = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
    view.draw(frame);
    DrawingCache before = danmaku.cache;
    // Polls for at most about 10 seconds (500 rounds of 20 ms) until the placeholder holds a
    // loaded drawable.
    for (int i = 0; i < 500 && drawable.getDrawable() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    Map<?, ?> extra = (Map<?, ?>) danmaku.getTag(1);
    // Loading the image marks the danmaku with hasUpdate; the next draw clears the flag and puts
    // in a new cache object.
    assertEquals(true, extra.get("hasUpdate"));
    view.draw(frame);
    assertEquals(false, extra.get("hasUpdate"));
    assertNotSame(before, danmaku.cache);
  }

  @Test
  public void acFunCommentsBecomeOneDanmakuEachButType7() throws Exception {
    // Each "c" field holds time, colour, type and size. 12.5 gives 12500 ms, 16777215 is expected
    // as white, 255 as opaque blue, and type 5 as fixed top.
    String json = "[{\"c\":\"12.5,16777215,1,25\",\"m\":\"first\"},"
        + "{\"c\":\"3,0,7,25\",\"m\":\"special\"},"
        + "{\"c\":\"4,255,5,20\",\"m\":\"top\"}]";
    ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_ACFUN);
    loader.load(new ByteArrayInputStream(json.getBytes("UTF-8")));
    AcFunDanmakuParser parser = new AcFunDanmakuParser();
    parser.load(loader.getDataSource());
    new DanmakuView(app.activity).prepare(parser, DanmakuContext.create());

    List<BaseDanmaku> items = new ArrayList<>(parser.getDanmakus().getCollection());
    float density = app.activity.getResources().getDisplayMetrics().density;
    // Three comments go in but only two come out: the type 7 entry is dropped.
    assertEquals(2, items.size());
    assertEquals(12500, items.get(0).getTime());
    assertEquals(Color.WHITE, items.get(0).textColor);
    assertEquals(Color.BLACK, items.get(0).textShadowColor);
    // The size is scaled by density minus 0.6, so at density 1.0 a size of 25 becomes 10.
    assertEquals(25 * (density - 0.6f), items.get(0).textSize, 0.001f);
    assertEquals("first", items.get(0).text);
    assertEquals(BaseDanmaku.TYPE_FIX_TOP, items.get(1).getType());
    assertEquals(0xFF0000FF, items.get(1).textColor);
    assertEquals("top", items.get(1).text.toString());
  }
}
