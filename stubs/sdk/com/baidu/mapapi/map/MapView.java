// Stand-in for the Baidu map SDK's MapView (not served by any registry). Baidu's tiles and
// renderer are not here: the view draws its BaiduMap on a plain ground (route lines, marker
// pictures, info windows and the user's own position as a dot), lets a finger drag the map and
// hands a tap to the marker under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The options are ignored in this stub, whereas the SDK's MapView applies them as the map's
     * starting settings.
     */
    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onResume and onPause do nothing in this stub, unlike the SDK, where they resume and pause
     * the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * In this stub this only calls clear on the map, whereas the SDK's onDestroy also releases the
     * map view's resources.
     */
    public void onDestroy() {
        map.clear();
    }

    /**
     * showScaleControl and showZoomControls ignore their flag in this stub, whereas the SDK shows
     * or hides the scale bar and the zoom buttons.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /** Map styles are Baidu's renderer's own: the plain ground stays as it is. */
    public static void setMapCustomEnable(boolean enable) {
    }

    /**
     * The path is ignored in this stub, whereas the SDK loads its custom map style from that file.
     */
    public static void setCustomMapStylePath(String path) {
    }

    static Rect iconBounds(BaiduMap map, Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
        int w = icon == null ? 24 : icon.getWidth();
        int h = icon == null ? 24 : icon.getHeight();
        return new Rect(p.x - w / 2, p.y - h, p.x + w - w / 2, p.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(238, 234, 224));
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                List<LatLng> points = line.points;
                for (int i = 1; i < points.size(); i++) {
                    Point a = projection.toScreenLocation(points.get(i - 1));
                    Point b = projection.toScreenLocation(points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            }
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Rect bounds = iconBounds(map, marker);
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, bounds.left, bounds.top, null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
                }
            }
        }
        MyLocationData me = map.myLocation;
        if (me != null && map.isMyLocationEnabled()) {
            Point p = projection.toScreenLocation(new LatLng(me.latitude, me.longitude));
            paint.setColor(Color.rgb(30, 110, 230));
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        for (InfoWindow window : map.infoWindows) {
            Bitmap picture = window.picture == null ? null : window.picture.getBitmap();
            if (picture != null && window.position != null) {
                Point p = projection.toScreenLocation(window.position);
                canvas.drawBitmap(picture, p.x - picture.getWidth() / 2f,
                        p.y - picture.getHeight() - window.yOffset, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.dragged(event.getX() - lastX, event.getY() - lastY, true, false);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (dragging) {
                    map.dragged(event.getX() - lastX, event.getY() - lastY, false, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragged(event.getX() - lastX, event.getY() - lastY, false, true);
                } else {
                    map.tapped(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
