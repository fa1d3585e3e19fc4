package com.lannevel.hehe;

import com.facebook.react.bridge.ReactContext;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The app as its user starts it: MainActivity launched, and the React instance it started. */
public class StartedApp {
  public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  public final MainActivity activity = controller.get();
  public final ReactContext react =
      ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactContext();

  @SuppressWarnings("unchecked")
  public <T> T module(String name) {
    return (T) react.getNativeModule(name);
  }

  /**
   * What the UI manager does for a JS component of this view manager: the view, with the tag as its
   * id, in the activity at width x height px (laid out when the main looper next runs).
   */
  @SuppressWarnings("unchecked")
  public <T extends View> T mountView(String managerName, int tag, int width, int height) {
    ViewManager<T> manager = react.getViewManagers().get(managerName);
    T view = manager.createView(tag, new ThemedReactContext((ReactApplicationContext) react, activity));
    activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
    return view;
  }

  /** Runs the main looper and draws frames of the activity until done holds, for at most 10 s; whether it held. */
  public boolean await(BooleanSupplier done) throws InterruptedException {
    View root = activity.getWindow().getDecorView();
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
      Thread.sleep(20);
    }
    return done.getAsBoolean();
  }

  /** A PNG image file of this size, in the app's cache folder. */
  public File imageFile(String name, int width, int height) throws IOException {
    File file = new File(activity.getCacheDir(), name);
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    return file;
  }

  /** The data of each device event of this name that reached JavaScript, in order. */
  public List<Object> events(String name) {
    List<Object> found = new ArrayList<>();
    for (List<Object> call : react.getJSCalls()) {
      if (call.get(0).equals("emit") && call.get(1).equals(name)) found.add(call.get(2));
    }
    return found;
  }

  /** The data of each view event of this name sent to the view of this tag, in order. */
  public List<Object> viewEvents(int viewTag, String name) {
    List<Object> found = new ArrayList<>();
    for (List<Object> call : react.getJSCalls()) {
      if (call.get(0).equals("receiveEvent") && call.get(1).equals(viewTag) && call.get(2).equals(name)) {
        found.add(call.get(3));
      }
    }
    return found;
  }
}
