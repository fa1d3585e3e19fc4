/*
 * Supplies a RecyclerView with one page per uri string. Each page is a full-size BigImageViewWrap
 * with a centred initial scale, a custom image view factory and a load callback bound to the
 * shared ReactCallback. Views are set up once when created, and binding only tells a reused view
 * which uri to show.
 */
package com.lannevel.reactlibrary.BigImage;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.view.BigImageView;

import java.util.List;

/**
 * One full-size page per uri, each a big image view made as BigImageViewer makes its view. Taps
 * and loads go to the gallery's callback.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the item count and binding read it live, so it must not
     * change without notifying the adapter.
     */
    private final List<String> uris;
    private final ReactCallback callback;

    public RecyclerAdapter(List<String> uris, ReactCallback callback) {
        this.uris = uris;
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BigImageViewWrap biv;

        ViewHolder(BigImageViewWrap biv) {
            super(biv);
            this.biv = biv;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BigImageViewWrap biv = new BigImageViewWrap(parent.getContext());
        // MATCH_PARENT both ways makes each page fill the recycler; BigImageTest checks for a 400
        // px wide child in a 400 px gallery.
        biv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        biv.setInitScaleType(BigImageView.INIT_SCALE_TYPE_CENTER);
        biv.setImageViewFactory(new CustomFactory());
        biv.setImageLoaderCallback(new BigImageLoaderCallback(biv, callback));
        biv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every page forwards its tap to the same callback, whichever image it shows.
                callback.click();
            }
        });
        return new ViewHolder(biv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the uri changes on rebind; the listener, factory and load callback stay from
        // creation, so they belong to the view, not the position.
        holder.biv.showImage(Uri.parse(uris.get(position)));
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }
}
