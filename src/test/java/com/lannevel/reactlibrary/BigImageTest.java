/*
 * Mounts the two big-image view managers into the started activity as the UI manager would, feeds
 * them PNG files written to the cache folder, and checks the events sent for their view tags. The
 * single viewer must report the decoded size on load and leave zoom and pan off. The gallery must
 * replace its pages when given new uris, lay them out at full width, report taps and loads, jump
 * to an index and report the page a fling settles on.
 */
package com.lannevel.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.react.bridge.Arguments;
import com.lannevel.hehe.R;
import com.lannevel.hehe.StartedApp;
import com.lannevel.reactlibrary.BigImage.BigImageGallery;
import com.lannevel.reactlibrary.BigImage.BigImageRecyclerViewWrap;
import com.lannevel.reactlibrary.BigImage.BigImageViewWrap;
import com.lannevel.reactlibrary.BigImage.BigImageViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BigImageTest {
  private final StartedApp app = new StartedApp();

  /**
   * Builds the map a load event is compared against; HashMap equality ignores key order.
   */
  private static Map<String, Object> size(int width, int height) {
    Map<String, Object> size = new HashMap<>();
    size.put("width", width);
    size.put("height", height);
    return size;
  }

  @Test
  public void theViewerShowsItsUriAndReportsTheImageSize() throws Exception {
    // Tag 11 becomes the view id and the tag its events carry, which viewEvents filters on below.
    BigImageViewWrap view = app.mountView("BigImageViewer", 11, 400, 300);
    BigImageViewer manager = (BigImageViewer) app.react.getViewManagers().get("BigImageViewer");
    manager.setUri(view, Uri.fromFile(app.imageFile("photo.png", 800, 600)).toString());

    // The load does not finish within setUri, so the test waits up to 10 s for the first load
    // event before comparing.
    assertTrue(app.await(() -> !app.viewEvents(11, "load").isEmpty()));
    assertEquals(Arrays.asList(size(800, 600)), app.viewEvents(11, "load"));
    SubsamplingScaleImageView ssiv = view.getSSIV();
    assertTrue(ssiv.isReady());
    assertFalse(ssiv.isZoomEnabled());
    assertFalse(ssiv.isPanEnabled());
  }

  @Test
  public void theGalleryPagesScrollsFlingsTapsAndLoads() throws Exception {
    BigImageRecyclerViewWrap view = app.mountView("BigImageGallery", 12, 400, 300);
    BigImageGallery manager = (BigImageGallery) app.react.getViewManagers().get("BigImageGallery");
    // This one-page list is replaced by the next call; the later count of 3 items shows the old
    // page is gone.
    manager.setUri(view, Arguments.fromList(Arrays.asList(Uri.fromFile(app.imageFile("z.png", 50, 50)).toString())));
    // JS gives the gallery new uris: the new pages replace the old ones.
    manager.setUri(view, Arguments.fromList(Arrays.asList(
        Uri.fromFile(app.imageFile("a.png", 200, 100)).toString(),
        Uri.fromFile(app.imageFile("b.png", 300, 100)).toString(),
        Uri.fromFile(app.imageFile("c.png", 400, 100)).toString())));
    RecyclerView recycler = view.findViewById(R.id.recycler);
    LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
    assertTrue(app.await(() -> recycler.getChildCount() > 0));
    assertEquals(3, recycler.getAdapter().getItemCount());
    assertTrue(recycler.getChildAt(0) instanceof BigImageViewWrap);
    assertEquals(400, recycler.getChildAt(0).getWidth());

    assertTrue(app.await(() -> !app.viewEvents(12, "load").isEmpty()));
    // Page 0 shows a.png, so its load carries 200 x 100.
    assertEquals(size(200, 100), app.viewEvents(12, "load").get(0));
    ((BigImageViewWrap) recycler.getChildAt(0)).getSSIV().performClick();
    assertEquals(1, app.viewEvents(12, "click").size());

    // Index 2 is the last of the three pages; the await holds until the layout shows it first.
    manager.setIndex(view, 2);
    assertTrue(app.await(() -> layout.findFirstVisibleItemPosition() == 2));

    // Dragged 100 px back towards page 1, then flung on: page 1 is the target; the other way, page 2.
    recycler.scrollBy(-100, 0);
    recycler.fling(-5000, 0);
    recycler.scrollBy(100, 0);
    recycler.fling(5000, 0);
    Map<String, Object> first = new HashMap<>();
    first.put("index", 1);
    Map<String, Object> second = new HashMap<>();
    second.put("index", 2);
    // The list must be exactly these two, so setIndex and the plain scrollBy calls send no shown
    // event of their own.
    assertEquals(Arrays.asList(first, second), app.viewEvents(12, "shown"));
  }
}
