package com.lannevel.hehe;

import com.facebook.react.bridge.ReactContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
