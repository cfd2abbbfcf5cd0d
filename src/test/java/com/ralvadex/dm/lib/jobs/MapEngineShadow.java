package com.ralvadex.dm.lib.jobs;

import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for Mapbox's native map engine under the test host, which has no GL surface and runs no
 * native code: a flat projection, 0.0001 degrees a pixel from 52.40 N, 4.85 E at the map's top
 * left, so that the points a finger draws become places; shapes added get ids. Used by the tests
 * that draw on a map.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class MapEngineShadow {

    private long lastId;

    @Implementation
    protected LatLng nativeLatLngForPixel(float x, float y) {
        return new LatLng(52.40 - y * 0.0001, 4.85 + x * 0.0001);
    }

    @Implementation
    protected long[] nativeAddPolygons(Polygon[] polygons) {
        return ids(polygons.length);
    }

    @Implementation
    protected long[] nativeAddPolylines(Polyline[] polylines) {
        return ids(polylines.length);
    }

    private long[] ids(int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = ++lastId;
        }
        return ids;
    }

    /** The render thread's call once the map's surface is up, which makes the map ready. */
    static void surfaceCreated(MapView map) {
        try {
            java.lang.reflect.Field renderer = MapView.class.getDeclaredField("mapRenderer");
            renderer.setAccessible(true);
            ((GLSurfaceView.Renderer) renderer.get(map)).onSurfaceCreated(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
