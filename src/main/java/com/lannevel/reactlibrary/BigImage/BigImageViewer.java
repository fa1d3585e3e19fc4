/*
 * Exposes a single-image viewer to React Native as BigImageViewer. createViewInstance builds a
 * full-size BigImageViewWrap that draws still images through CustomFactory and starts centered,
 * then wires a BigImageLoaderCallback. On ready the callback resets the scale and turns off zoom
 * and pan. On load it sends a load event with the image size, which the event map routes to the
 * onLoad prop. The uri prop starts loading by parsing the string and calling showImage.
 */
package com.lannevel.reactlibrary.BigImage;

import android.net.Uri;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.github.piasy.biv.view.BigImageView;

import java.util.Map;

import javax.annotation.Nullable;

public class BigImageViewer extends SimpleViewManager<BigImageViewWrap> {

    ThemedReactContext reactContext = null;

    @Override
    protected BigImageViewWrap createViewInstance(final ThemedReactContext reactContext) {
        this.reactContext = reactContext;

        final BigImageViewWrap biv = new BigImageViewWrap(reactContext);
        biv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        biv.setInitScaleType(BigImageView.INIT_SCALE_TYPE_CENTER);
        biv.setImageViewFactory(new CustomFactory());

        biv.setImageLoaderCallback(new BigImageLoaderCallback(biv, new ReactEventCallback() {
            @Override
            public void ready() {
                SubsamplingScaleImageView ssiv = biv.getSSIV();
                if (ssiv == null) return;

                // set first to decide switch of it
                ssiv.setMinimumDpi(1);
                // The reset comes before zoom and pan are disabled, so the image stays at the
                // reset scale and center with no gesture able to move it.
                ssiv.resetScaleAndCenter();

                // disable zoom
                ssiv.setZoomEnabled(false);
                ssiv.setPanEnabled(false);
            }

            @Override
            public void load(int w, int h) {
                WritableMap event = Arguments.createMap();
                event.putInt("width", w);
                event.putInt("height", h);
                // biv.getId() is read when the image loads, so the event goes to the view's id at
                // that time through this instance's captured reactContext.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(biv.getId(), "load", event);
            }

            @Override
            public void click() {
                // pass
            }

            @Override
            public void showen() {
                // pass
            }
        }));
        return biv;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return  MapBuilder.builder()
                .put("load", MapBuilder.of("registrationName", "onLoad"))
                .build();
    }

    @ReactProp(name = "uri")
    public void setUri(BigImageViewWrap view, String uri) {
        view.showImage(Uri.parse(uri));
    }

    @Override
    public String getName() {
        return "BigImageViewer";
    }
}
