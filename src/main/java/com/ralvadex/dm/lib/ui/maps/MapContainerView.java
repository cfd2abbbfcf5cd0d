package com.ralvadex.dm.lib.ui.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.core.ui.callbacks.ScreenCallbacks;
import com.ralvadex.dm.lib.u.map.MapView;

/**
 * Holds the map of a dealer screen. The map itself comes from the resource provider (a view, or a
 * fragment put into this container); once it is in place the listener looks up the location to
 * show on it.
 */
public class MapContainerView extends FrameLayout {
    private ScreenCallbacks onMapInitializedListener;

    public MapContainerView(Context context) {
        super(context);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMapInitializedListener(ScreenCallbacks listener) {
        this.onMapInitializedListener = listener;
    }

    /**
     * Makes the map and puts it under this container's other children. When the provider makes no
     * map (its builder is missing) the container stays empty, and the listener is still told.
     */
    public void initialize(FragmentManager fragmentManager, ResourceProvider resourceProvider) {
        MapView map = resourceProvider.createMapView();
        if (map instanceof View) {
            addView((View) map, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (map instanceof Fragment && getId() != View.NO_ID) {
            fragmentManager.beginTransaction().replace(getId(), (Fragment) map).commit();
        }
        if (onMapInitializedListener != null) {
            onMapInitializedListener.loadLocation();
        }
    }
}
