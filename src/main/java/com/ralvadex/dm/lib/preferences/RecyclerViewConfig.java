/*
 * Holds a RecyclerView setup, made through RecyclerViewConfigBuilder, and applies it to a given
 * view in one call. The builder collects the adapter, a layout manager factory, decorations, touch
 * listeners and an item touch helper. build fills in a linear layout manager factory when none was
 * set and passes everything to the private constructor. apply then creates a layout manager for
 * the supplied context and sets size, caching, adapter, scrolling, decorations, listeners,
 * animator and touch helper on the view.
 */
package com.ralvadex.dm.lib.preferences;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewConfig {
    private final boolean nestedScrollingEnabled;
    private final boolean drawingCacheEnabled;
    private final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    private final LayoutManagerFactory layoutManagerFactory;
    private final RecyclerView.ItemAnimator itemAnimator;
    private final List<RecyclerView.ItemDecoration> itemDecorations;
    private final List<RecyclerView.OnItemTouchListener> touchListeners;
    private final RecyclerView.Adapter adapter;
    private final boolean hasFixedSize;
    private final int cacheSize;
    private final int drawingCacheQuality;

    public void apply(Context context, RecyclerView recyclerView) {
        // Nothing is applied when the adapter is null or no layout manager comes back; configs
        // made by the builder always have a factory.
        if (adapter != null && layoutManagerFactory != null) {
            RecyclerView.LayoutManager layoutManager = layoutManagerFactory.createLayoutManager(context);
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(hasFixedSize);
                recyclerView.setDrawingCacheEnabled(drawingCacheEnabled);
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);

                // Existing decorations are removed from the highest index down, because each
                // removal shifts the later ones left. Clearing first means that applying twice
                // does not stack the same decorations.
                if (recyclerView.getItemDecorationCount() != 0) {
                    for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                }

                for (RecyclerView.ItemDecoration itemDecoration :
                        itemDecorations) {
                    recyclerView.addItemDecoration(itemDecoration);
                }

                // Touch listeners are not cleared first: the view keeps any listeners it already
                // had and gets these added as well.
                for (RecyclerView.OnItemTouchListener listener :
                        touchListeners) {
                    recyclerView.addOnItemTouchListener(listener);
                }

                // A null animator leaves the view's current animator in place.
                if (itemAnimator != null) {
                    recyclerView.setItemAnimator(itemAnimator);
                }

                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                }

                // -1 means leave the view's setting alone. The builder has no setter for
                // cacheSize, drawingCacheQuality, itemAnimator or drawingCacheEnabled, so its
                // configs carry 0, 0, null and false, and both cache calls run with 0.
                if (cacheSize != -1) {
                    recyclerView.setItemViewCacheSize(cacheSize);
                }

                if (drawingCacheQuality != -1) {
                    recyclerView.setDrawingCacheQuality(drawingCacheQuality);
                }
            }
        }
    }

    private RecyclerViewConfig(RecyclerView.Adapter adapter, LayoutManagerFactory layoutManagerFactory, RecyclerView.ItemAnimator itemAnimator, List<RecyclerView.ItemDecoration> itemDecorations, List<RecyclerView.OnItemTouchListener> touchListeners, androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper, boolean hasFixedSize, int cacheSize, boolean drawingCacheEnabled, int drawingCacheQuality, boolean nestedScrollingEnabled) {
        this.adapter = adapter;
        this.layoutManagerFactory = layoutManagerFactory;
        this.itemAnimator = itemAnimator;
        // Null lists become empty lists so that apply can loop without null checks. Non-null lists
        // are kept as the same instances and are not copied.
        this.itemDecorations = itemDecorations == null ? Collections.emptyList() : itemDecorations;
        this.touchListeners = touchListeners == null ? Collections.emptyList() : touchListeners;
        this.itemTouchHelper = itemTouchHelper;
        this.hasFixedSize = hasFixedSize;
        this.cacheSize = cacheSize;
        this.drawingCacheEnabled = drawingCacheEnabled;
        this.drawingCacheQuality = drawingCacheQuality;
        this.nestedScrollingEnabled = nestedScrollingEnabled;
    }

    /**
     * Supplies a layout manager for a context; apply skips the whole setup if this returns null.
     */
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager createLayoutManager(Context context);
    }

    public static class LinearLayoutManagerFactory implements LayoutManagerFactory {
        @Override
        public RecyclerView.LayoutManager createLayoutManager(Context context) {
            // LinearLayoutManager(context) lays items out vertically; build falls back to this
            // factory.
            return new LinearLayoutManager(context);
        }
    }

    /**
     * Starts with only an adapter, and each setter returns the builder so calls can be chained.
     */
    public static class RecyclerViewConfigBuilder {
        private final RecyclerView.Adapter adapter;
        private LayoutManagerFactory layoutManagerFactory;
        private RecyclerView.ItemAnimator itemAnimator;
        private List<RecyclerView.ItemDecoration> itemDecorations;
        private List<RecyclerView.OnItemTouchListener> touchListeners;
        private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
        private boolean hasFixedSize;
        private int cacheSize;
        private boolean drawingCacheEnabled;
        private int drawingCacheQuality;
        /**
         * Defaults to true and, with no setter for it, stays true in every config the builder
         * makes.
         */
        private boolean nestedScrollingEnabled = true;

        public RecyclerViewConfigBuilder(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public RecyclerViewConfigBuilder addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            // Lists are created on the first add, so a builder with no decorations or listeners
            // passes null and the config substitutes an empty list.
            if (itemDecorations == null) {
                itemDecorations = new ArrayList<>();
            }

            itemDecorations.add(itemDecoration);

            return this;
        }

        public RecyclerViewConfigBuilder addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
            if (touchListeners == null) {
                touchListeners = new ArrayList<>();
            }

            touchListeners.add(listener);

            return this;
        }

        public RecyclerViewConfig build(Context context) {
            if (layoutManagerFactory == null) {
                layoutManagerFactory = new LinearLayoutManagerFactory();
            }

            // The builder's lists are handed over as they are, so adding to the builder after
            // build also changes the config's lists.
            return new RecyclerViewConfig(adapter, layoutManagerFactory, itemAnimator, itemDecorations, touchListeners, itemTouchHelper, hasFixedSize, cacheSize, drawingCacheEnabled, drawingCacheQuality, nestedScrollingEnabled);
        }

        public RecyclerViewConfigBuilder setHasFixedSize(boolean hasFixedSize) {
            this.hasFixedSize = hasFixedSize;

            return this;
        }

        public RecyclerViewConfigBuilder setItemTouchHelper(androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper) {
            this.itemTouchHelper = itemTouchHelper;

            return this;
        }

        public RecyclerViewConfigBuilder setLayoutManagerFactory(LayoutManagerFactory layoutManagerFactory) {
            this.layoutManagerFactory = layoutManagerFactory;

            return this;
        }
    }
}
