/*
 * Registers the "Danmaku" native view for React Native and sets up each DanMu instance.
 * createViewInstance builds a DanmakuContext that allows 10 rows at first and prevents
 * overlapping, prepares the view and keeps the context as its tag. The prepared callback starts
 * playback and both worker threads. Messages arrive through the "messages" prop or the
 * "addMessages" command, and both paths put them in the view's queues through loadInitData. Shown
 * ids go back to JavaScript as onMessageShowen events.
 */
package com.lannevel.reactlibrary.danmu;

import android.graphics.Color;
import android.graphics.Paint;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.lannevel.reactlibrary.Utils.Helper;
import com.lannevel.reactlibrary.danmu.utils.CustomCacheStuffer;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class ReactDanMu extends SimpleViewManager<DanMu> {
  String NAME = "Danmaku";
  private static final String TAG = "fftest";
  /**
   * receiveCommand compares incoming command ids with this value.
   */
  private final int COMMAND_ADD_MESSAGES = 1;
  private final int DEFAULT_MAX_DANMU_COUNT = 100;
  /**
   * Holds the context of the most recently created view.
   */
  private ReactContext reactContext = null;

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public DanMu createViewInstance(ThemedReactContext context) {
      this.reactContext = context;
      final DanMu danmuView = new DanMu(context);
      // fontSize starts at 12, so this branch runs only if that start value is below 1.
      if(danmuView.fontSize<1) {
          danmuView.fontSize = Helper.dip2px(context,14);
          danmuView.contentPaint.setTextSize(danmuView.fontSize);
          Paint.FontMetrics fm = danmuView.contentPaint.getFontMetrics();
          danmuView.defaultEmojiSize = fm.descent - fm.ascent;
      }
      HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
      // The starting row limit; DanMu.onLayout replaces it once the height is known.
      maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 10);
      final HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
      // Both scrolling and fixed-top messages are passed to preventOverlapping with true.
      overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
      overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
      DanmakuContext danmakuContext = DanmakuContext.create();
      danmuView.enableDanmakuDrawingCache(true);
      danmuView.setCallback(new DrawHandler.Callback() {
          @Override
          public void updateTimer(DanmakuTimer timer) {

          }

          @Override
          public void drawingFinished() {

          }

          @Override
          public void danmakuShown(BaseDanmaku danmaku) {
              // Reads the id that DanMu.addDanmaku stored in tag 1.
              danmuView.shownIds.add((String) ((Map) danmaku.getTag(1)).get("id"));

          }

          // Once the view is prepared it starts playback, the producer thread and the thread that
          // reports shown ids. Nothing is drawn from the queues before this point.
          @Override
          public void prepared() {
              danmuView.showDanmaku = true;
              danmuView.start();
              danmuView.generateSomeDanmaku();
              danmuView.SendShownIdsTask();
          }
      });

      // Duplicate merging is off, scrolling runs at 1.9 times the base speed, and the text scale
      // is 1.0; drawing goes through CustomCacheStuffer with the proxy below.
      danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.9f).setScaleTextSize(1.0f)
      .setCacheStuffer(new CustomCacheStuffer(context), mCacheStufferAdapter)
      .setMaximumLines(maxLinesPair)
      .setMaximumVisibleSizeInScreen(-1)
      .preventOverlapping(overlappingEnablePair); // 设置防弹幕重叠，null为允许重叠
      danmuView.prepare(danmuView.createParser(null), danmakuContext);
      // The context is kept as the tag so DanMu can read it later.
      danmuView.setTag(danmakuContext);
      return danmuView;
  }
  private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

      @Override
      public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
      }

      @Override
      public void releaseResource(BaseDanmaku danmaku) {
        danmaku.text=null;
        danmaku.tag = null;
      }
  };
  @Override
  public Map<String, Integer> getCommandsMap() {
      return MapBuilder.of("addMessages", COMMAND_ADD_MESSAGES);
  }

    @Override
    public void receiveCommand(DanMu view, int commandType, ReadableArray args) {
      // Command ids other than 1 are ignored.
      if(commandType==COMMAND_ADD_MESSAGES)
      {
        loadInitData(view,args);
      }
    }


    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native "messageShowen" event to the onMessageShowen prop in JavaScript.
        return MapBuilder.<String, Object>builder()
                .put("messageShowen", MapBuilder.of("registrationName", "onMessageShowen"))
                .build();
    }
    @ReactProp(name = "messages")
    public void loadInitData(final DanMu view, ReadableArray messages){
        // Entries that are not maps are skipped. id defaults to an empty string; username is always
        // overwritten with an empty string.
        int size = messages.size();
        for(int i=0;i<size;++i){
            if(messages.getType(i)==ReadableType.Map) {

              WritableMap danMap = Arguments.createMap();
              danMap.merge(messages.getMap(i));
              if (!danMap.hasKey("id")) danMap.putString("id","");
              danMap.putString("username","");


              // The producer thread reads the "danma" and "view" keys from this entry.
              HashMap addList = new HashMap<String, Object>();
              addList.put("danma",danMap);
              addList.put("view",view);
              // Uses the same "self" test as addDanmaku, so these messages are also drawn with
              // priority 1.
              boolean isPriority = danMap.hasKey("from") && "self".equals(danMap.getString("from"));
              try {
                if(isPriority){
                  // Waits while the chosen queue already holds 100 entries, which blocks the
                  // thread that applies the prop or command.
                  view.priorityCacheQueue.put(addList);
                }else{
                  view.cacheQueue.put(addList);
                }
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
        }
    }
    @ReactProp(name = "textColor")
    public void setColor(final DanMu view, String color) {
        // A reset prop (null) brings back the default white.
        view.textColor = color == null ? Color.WHITE : Color.parseColor(color);
    }
    /**
     * The value is in dp; removing the prop brings back 12.
     */
    @ReactProp(name = "fontSize", defaultFloat = 12)
    public void setFontSize(final DanMu view, float fontSize) {
        view.fontSize = fontSize;
    }

}
