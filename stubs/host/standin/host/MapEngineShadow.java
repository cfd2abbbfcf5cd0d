// Stands in for Mapbox's native map engine (libmapbox-gl) under the test host, Robolectric, which has
// no GL surface and runs no native code (robolectric.properties instruments com.mapbox.mapboxsdk, so
// the engine's native methods do nothing, and registers this shadow for every run): the map's view
// gets its surface when it is first laid out, as on a device, and the render thread's surface-created
// call then makes the map ready; a flat projection, 0.0001 degrees a pixel from 52.40 N, 4.85 E at the
// map's top left, turns the points a finger draws into places; shapes added get ids.
package standin.host;

import android.opengl.GLSurfaceView;

import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class MapEngineShadow {

    @RealObject
    private Object engine;

    private boolean surfaceCreated;

    private long lastId;

    /**
     * The map's view has its size: on a device its surface comes now, and the render thread calls
     * the renderer's onSurfaceCreated, which makes the map ready (once for each map).
     */
    @Implementation
    protected void nativeResizeView(int width, int height) {
        if (!surfaceCreated) {
            surfaceCreated = true;
            GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(engine, "mapRenderer");
            renderer.onSurfaceCreated(null, null);
        }
    }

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
}
