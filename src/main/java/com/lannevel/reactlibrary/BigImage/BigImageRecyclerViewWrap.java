/*
 * Hosts the horizontal RecyclerView behind the gallery, inflated from activity_recycler_view to
 * fill this FrameLayout. configRecycler must run after the inflate, because it finds R.id.recycler
 * inside that layout. setShowUris swaps in a new adapter and a one-item snap helper. The helper's
 * callback sends a shown event with the index, addressed to this view's id. requestLayout also
 * posts a manual measure and layout pass.
 */
package com.lannevel.reactlibrary.BigImage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.github.piasy.biv.view.BigImageView;
import com.lannevel.hehe.R;

import java.util.List;

public final class BigImageRecyclerViewWrap extends FrameLayout {

    private BigImageView bigImageView = null;

    /**
     * It is cast to ReactContext whenever events are sent, so the view must be created with a
     * React context.
     */
    private Context context = null;

    private RecyclerView recyclerView = null;
    private LinearLayoutManager layoutManager = null;
    private SnapHelper snapHelperOneByOne = null;


    public BigImageRecyclerViewWrap(Context context) {
        super(context);
        this.context = context;

        View view = View.inflate(getContext(), R.layout.activity_recycler_view, null);
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));

        configRecycler();
    }

    public void setShowUris(List<String> uris) {
        // getId() is read now, so the adapter's events go to the view id held at the moment the
        // uris arrive.
        recyclerView.setAdapter(new RecyclerAdapter(uris, new ReactCallback(getId(), (ReactContext)context)));

        // 实现item映射
        // The helper of earlier uris lets go of the recycler first, or attaching the new one throws.
        if (snapHelperOneByOne != null) snapHelperOneByOne.attachToRecyclerView(null);
        snapHelperOneByOne = new SnapHelperOneByOne(new ShowenItemCallback() {
            @Override
            public void showen(int index) {
                WritableMap event = Arguments.createMap();
                event.putInt("index", index);
                ((ReactContext)context).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "shown", event);
            }
        });
        // 绑定
        snapHelperOneByOne.attachToRecyclerView(recyclerView);
    }

    public void scrollToPosition(int index) {
        layoutManager.scrollToPosition(index);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The posted runnable measures and lays out at the current size, so a layout request from
        // the RecyclerView takes effect even when no parent layout pass follows.
        post(measureAndLayout);
    }

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // EXACTLY with the current width and height keeps the size already assigned and only
            // re-lays out the children.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    private void configRecycler() {
        // false keeps left-to-right order, so position 0 is the first uri.
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
    }
}
