/*
 * Shows scrolling right-to-left messages, each with an optional round avatar, on a DanmakuView.
 * Messages wait in two bounded queues that the view manager fills. A producer thread takes from
 * the priority queue first, loads the avatar with Glide, builds styled text and adds the result to
 * the view. A second thread sends the ids of shown messages to JavaScript every five seconds. Both
 * threads watch the shared breakThread flag and their own thread fields, so detaching ends them
 * and attaching prepares the view again. onLayout sets the number of rows from the view height.
 */
package com.lannevel.reactlibrary.danmu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dylanvann.fastimage.GlideApp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lannevel.reactlibrary.Utils.Helper;
import com.lannevel.reactlibrary.danmu.dview.JsonDanmukuParser;
import com.lannevel.reactlibrary.danmu.utils.DrawableTarget;
import com.lannevel.reactlibrary.danmu.utils.GlidePreDrawable;
import com.lannevel.reactlibrary.danmu.utils.MyImageSpan;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The DanmakuContext is kept as the view's tag, and onLayout, onAttachedToWindow and addDanmaku
 * all read it from there.
 */
class DanMu extends DanmakuView {
    boolean DEBUG=true;
    /**
     * Text size in dp, converted with Helper.dip2px when each message is built; the fontSize prop
     * replaces it.
     */
    float fontSize = 12;
    float avatarSize = 22 ;  //dp
    /**
     * Extra height in dp that the LineHeightSpan adds below each message; onLayout adds avatarSize
     * to it to get the height of one row, e.g. 20 + 22 = 42 dp.
     */
    int danmaLineHeight = 20;
    /**
     * Part of the producer loop's condition; prepared() sets it to true before starting the
     * thread.
     */
    boolean showDanmaku = true;
    int bgColor=Color.WHITE;
    /**
     * Colour for messages that are not from "self"; set by the textColor prop.
     */
    int textColor=Color.WHITE;
    TextPaint contentPaint=new TextPaint();
    /**
     * Only set by the view manager, and only when fontSize is below 1.
     */
    float defaultEmojiSize=0;
    /**
     * The danmakuShown callback appends ids here and the sender thread drains them; the
     * copy-on-write list lets the sender take a copy while new ids arrive.
     */
    CopyOnWriteArrayList<String> shownIds = new CopyOnWriteArrayList<String>();
    boolean breakThread = false;
    Context context = null;
    /**
     * Sets a shadow layer on the paint for the spanned range; messages use radius 8, no offset and
     * black, which puts a dark glow around the text.
     */
    public class ShadowSpan extends CharacterStyle
    {
        public float radius;
        public float dx;
        public float dy;
        public int color;
        public ShadowSpan(float radius, float dx, float dy, int color)
        {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
        @Override
        public void updateDrawState(TextPaint p)
        {
            p.setShadowLayer(radius, dx, dy, color);
        }
    }
    /**
     * Builds an OkHttp client with a disk cache of 20 * 1024 * 1024 = 20,971,520 bytes in the
     * "avatar" cache directory.
     */
    public DanMu(Context context) {
        super(context);
        this.context = context;
        File httpCacheDirectory = getDiskCacheDir(context, "avatar");
        Cache cache = new Cache(httpCacheDirectory, 20 * 1024 * 1024);
        mOkHttpClient = new OkHttpClient.Builder()
        .cache(cache)
        .build();
    }
    //用于获取设备缓存目录
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Uses the external cache directory when storage is mounted or not removable and the
        // directory is there. Otherwise it falls back to the internal cache directory.
        if((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // The directory is only named here, not created; e.g. "avatar" gives <cache path>/avatar.
        return new File(cachePath + File.separator + uniqueName);
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility==VISIBLE){
            if (this.isPrepared()) {
                this.resume();
            }
        }else{
            if(this.isPrepared()){
                this.pause();
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback stops and every message on screen or held by the view is dropped before the
        // worker threads are told to end.
        super.stop();
        super.clearDanmakusOnScreen();
        super.destroyDrawingCache();
        super.removeAllDanmakus(true);
        // Setting this flag, or nulling the fields below, ends both loops at their next check. The
        // flag is reset when the view is attached again.
        breakThread = true;
        produceThread = null;
        sendIdsThread = null;
        // Messages still waiting in either queue are discarded and are not shown after the view is
        // attached again.
        cacheQueue.clear();
        priorityCacheQueue.clear();
        System.gc();

    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was detached is prepared again, which restarts playback and both threads.
        if (breakThread) {
            breakThread = false;
            // The parser is built from a null stream, so no earlier messages are loaded back.
            this.prepare(this.createParser(null), (DanmakuContext) this.getTag());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = this.getMeasuredHeight();
        // Rows = height in px / px of (line height + avatar size). For example, a height of 300 px
        // at density 2 with 42 dp = 84 px gives 300 / 84 = 3 rows. This value replaces the 10-row
        // maximum set when the view was created.
        int lineNum = (height)/(Helper.dip2px(this.context, danmaLineHeight+this.avatarSize));
        if(lineNum<1){
            lineNum = 1;
        }
        DanmakuContext danmakuContext = (DanmakuContext) this.getTag();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, lineNum);
        danmakuContext.setMaximumLines(maxLinesPair);
    }

    /**
     * Each queue holds at most 100 entries; put in loadInitData waits while a queue is full.
     */
    LinkedBlockingQueue cacheQueue = new LinkedBlockingQueue(100);
    /**
     * Holds messages from "self", which the producer takes before any in cacheQueue.
     */
    LinkedBlockingQueue priorityCacheQueue = new LinkedBlockingQueue(100);
    /**
     * Longest wait in ms for one poll. Together with the 50 ms sleep, the producer checks its stop
     * conditions at least about every 250 ms.
     */
    private final long takeTimeOut = 200;
    private OkHttpClient mOkHttpClient = null;
    Thread produceThread = null;
    Thread sendIdsThread = null;
    /**
     * Each call starts a new thread and stores it in sendIdsThread, so any earlier sender fails
     * its identity check and ends.
     */
    void SendShownIdsTask(){
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Every 5 s any collected ids are sent as one "messageShowen" event and removed
                // from the list. The context must be a ReactContext for the cast to succeed.
                while (!breakThread && sendIdsThread == Thread.currentThread()) {
                    if(shownIds.size()>0){
                        List<String> ids = new ArrayList<String>(shownIds);
                        WritableMap params = Arguments.createMap();
                        params.putArray("ids", Arguments.fromList(ids));
                        ((ReactContext)context).getJSModule(RCTEventEmitter.class).receiveEvent(
                          getId(),"messageShowen", params);
                        // Only the first ids.size() entries, the ones just sent, are removed; ids
                        // appended during the send stay for the next round.
                        shownIds.subList(0, ids.size()).clear();
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("DanmuThread", "sendIdsThread exit.");
            }
        };
        sendIdsThread = new Thread(runnable);
        sendIdsThread.start();
    }
    /**
     * Uses the AcFun loader when a stream is given. A bad stream's IllegalDataException is printed
     * and the parser is still built.
     */
    public BaseDanmakuParser createParser(InputStream stream) {
        ILoader loader = DanmakuLoaderFactory
          .create(DanmakuLoaderFactory.TAG_ACFUN);
        if(stream!=null){
            try {
                loader.load(stream);
            } catch (IllegalDataException e) {
                e.printStackTrace();
            }
        }

        JsonDanmukuParser parser = new JsonDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }
    /**
     * The view's context must be a ReactContext for the cast to succeed.
     */
    private void dispatchEvent(final DanmakuView view, final Event event) {
        ReactContext reactContext = (ReactContext) view.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }

    void generateSomeDanmaku() {
        // The Runnable and Thread are created again whenever no producer is running, since a
        // thread that has ended cannot be started again.
        if(produceThread==null || !produceThread.isAlive())
        {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The loop ends when showDanmaku turns false, when the view is detached, or
                    // when produceThread no longer refers to this thread.
                    while (showDanmaku && !breakThread && produceThread == Thread.currentThread()) {
                        try {
                            HashMap cachedDanma = null;
                            // If the priority queue has entries, it is polled; otherwise the
                            // normal queue is polled with a wait of up to 200 ms. A null result
                            // means nothing arrived in time.
                            if(!priorityCacheQueue.isEmpty()){
                                cachedDanma = (HashMap)priorityCacheQueue.poll(takeTimeOut, TimeUnit.MILLISECONDS);
                            }else{
                                cachedDanma = (HashMap)cacheQueue.poll(takeTimeOut, TimeUnit.MILLISECONDS);
                            }
                            if(cachedDanma!=null)
                            {
                                // The keys "danma" and "view" are the ones loadInitData puts in
                                // each entry.
                                ReadableMap danma = (ReadableMap) cachedDanma.get("danma");
                                DanmakuView view = (DanmakuView) cachedDanma.get("view");
                                // "hasUpdate" starts false and the Glide listener sets it to true
                                // when the avatar is ready. The map also carries "isShowBorder"
                                // and "id" and becomes tag 1 of the danmaku.
                                final Map extra =  MapBuilder.of("hasUpdate", false);
                                String id = danma.getString("id");
                                String username = danma.getString("username");
                                String content = danma.getString("content");
                                Boolean isShowRedBorder = danma.getBoolean("isShowRedBorder");
                                extra.put("isShowBorder", isShowRedBorder);
                                GlidePreDrawable drawable=null;
                                if(danma.hasKey("avatar")){
                                    String avatar = danma.getString("avatar");
                                    // The avatar is a square of avatarSize dp, e.g. 22 dp at
                                    // density 3 is 66 px per side.
                                    int width = Helper.dip2px(context,avatarSize);
                                    int height = Helper.dip2px(context,avatarSize);
                                    drawable= new GlidePreDrawable(width,height);
                                    GlideApp.with(DanMu.this).load(avatar)
                                      .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            extra.put("hasUpdate", true);
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                      .apply(RequestOptions.circleCropTransform())
                                      .into(new DrawableTarget(drawable));

                                    // Bounds are set right away so the image span has its size
                                    // before the image arrives.
                                    drawable.setBounds(0, 0, width, height);
                                }

                                if(username==null){
                                    username="";
                                }else if(username.length()>8){
                                    username = username.substring(0,8);
                                }
                                if(content==null){
                                    content = "";
                                }

                                addDanmaku(view,drawable,username,content,id,danma,extra);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {
                            // The pause after each pass limits the producer to about 20 messages
                            // per second.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d("DanmuThread", "produceThread exit.");
                }
            };
            produceThread = new Thread(runnable);
        }

        // A call while the producer is running does nothing; a finished thread was replaced above
        // and is started here.
        if(!produceThread.isAlive()){
            produceThread.start();
        }
    }
    /**
     * Line breaks become spaces so a message stays on one line, e.g. "a\nb" becomes "a b".
     */
    private String filter(String content){
        String result = content;
        if(result.indexOf("\n")>=0){
            result = result.replace("\n", " ");
        }
        return result;
    }
    private void addDanmaku(DanmakuView view,final Drawable drawable,String username, String content,String id,ReadableMap map,Map extra) {

        DanmakuContext danmakuContext = (DanmakuContext) view.getTag();
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // If the factory gives no danmaku, the message is dropped.
        if (danmaku == null) {
            return;
        }

        // Messages from "self" get priority 1 and a fixed colour. All others get the textColor
        // prop's colour (white by default) with priority 0.
        Byte priority = 0;
        int textColor=this.textColor;
        if(map.hasKey("from")&&"self".equals(map.getString("from"))){
            priority = 1;
            textColor = Color.parseColor("#6555FA");
            Log.d("test","self");

        }
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
        if(drawable!=null){
            // The first character is covered by the avatar image and the space keeps the image
            // apart from the text.
            SpannableString spannableString = new SpannableString("_ ");
            MyImageSpan span = new MyImageSpan(context, drawable, MyImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStringBuilder.append(spannableString);
        }

        // Two trailing spaces leave a gap after the text.
        String text = this.filter(content) + "  ";
        SpannableString spannableMsg = new SpannableString(text);
        spannableMsg.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMsg.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMsg.setSpan( new ShadowSpan(8, 0, 0, Color.BLACK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStringBuilder.append(spannableMsg);
        final int lineHeightValue  = Helper.dip2px(context,danmaLineHeight);
        // Each line's bottom grows by lineHeightValue px, e.g. 20 dp at density 2 adds 40 px.
        spanStringBuilder.setSpan(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int start, int end,
                                     int spanstartv, int v, Paint.FontMetricsInt fm) {
                fm.bottom += lineHeightValue;
            }
        }, 0, spanStringBuilder.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        danmaku.text = spanStringBuilder;
        danmaku.padding = 5;
        danmaku.priority = priority;
        // Starting at the view's current time makes the message enter the screen now.
        danmaku.setTime(view.getCurrentTime());
        danmaku.textSize =Helper.dip2px(context,fontSize);
        extra.put("id", id);
        // The danmakuShown callback reads the id back from tag 1, and the cache proxy's
        // releaseResource clears the tag.
        danmaku.setTag(1,extra);
        view.addDanmaku(danmaku);
    }
}
