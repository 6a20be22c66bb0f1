/*
 * Groups the items greedily at the map's zoom and keeps a marker-to-group map so that clicks can
 * be resolved. Adding or clearing items leaves the map untouched; cluster() removes the markers it
 * made, regroups all items and adds one marker per group. The map must be given this object as its
 * status-change and marker-click listener. After that, a finished gesture that changes the zoom
 * regroups, and a marker click goes to the item or the cluster listener.
 */
package org.cyridor.hello.chat.utils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyridor.library.gps.GpsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Shows its items on a Baidu map, one marker per group of items that lie within about 100 px of
 * each other at the current zoom (a group of one shows the item's own icon). It listens to the
 * map's status changes, grouping again when the zoom changes, and to marker clicks.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    private static final int CLUSTER_PX = 100;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds only the markers made by cluster(); onMarkerClick uses it to tell them apart from
     * other overlays.
     */
    private final Map<Marker, StaticCluster<T>> markers = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    /**
     * -1 matches no real zoom, so the first finished status change always clusters.
     */
    private float clusteredZoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public synchronized void addItems(Collection<T> newItems) {
        // The map shows the new items only after the next cluster().
        items.addAll(newItems);
    }

    public synchronized void addItem(T item) {
        items.add(item);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    /** Groups the items at the map's current zoom and replaces the markers. */
    public synchronized void cluster() {
        MapStatus status = map.getMapStatus();
        clusteredZoom = status.zoom;
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // Web Mercator ground resolution: metres per pixel at zoom 0 on the equator, scaled by the
        // cosine of the latitude and halved at each zoom level. At latitude 0 and zoom 18,
        // 156543.03 / 262144 ≈ 0.597 m/px, so reach is about 60 m.
        double metresPerPx = 156543.03 * Math.cos(Math.toRadians(status.target.latitude)) / Math.pow(2, status.zoom);
        double reach = CLUSTER_PX * metresPerPx;
        // Works on a copy so the greedy pass can remove grouped items without changing items.
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            T first = left.remove(0);
            StaticCluster<T> cluster = new StaticCluster<>(first.getPosition());
            cluster.items.add(first);
            // Walks backwards so remove(i) shifts only entries already visited. An item joins when
            // it is within reach of the group's first item, not of the whole group, so the order
            // of items decides the groups: with B near A and C near B only, A, B, C gives {A, B}
            // and {C}.
            for (int i = left.size() - 1; i >= 0; i--) {
                LatLng p = left.get(i).getPosition();
                if (GpsUtils.calcDistance(first.getPosition().latitude, first.getPosition().longitude, p.latitude, p.longitude) <= reach) {
                    cluster.items.add(left.remove(i));
                }
            }
            // A group of one keeps the item's own icon; a larger group shows its count as white
            // text on a blue box.
            BitmapDescriptor icon = cluster.getSize() == 1 ? iconOf(first) : countIcon(cluster.getSize());
            // addOverlay returns an Overlay; for MarkerOptions it is a Marker.
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            markers.put(marker, cluster);
        }
    }

    private BitmapDescriptor iconOf(T item) {
        // Tries the bitmap variant with no bitmap first and falls back to getBitmapDescriptor()
        // when that returns null.
        BitmapDescriptor icon = item.getBitmapDescriptor(null);
        return icon != null ? icon : item.getBitmapDescriptor();
    }

    private BitmapDescriptor countIcon(int count) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(count));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        // Padding is in pixels, so the box looks smaller on denser screens.
        view.setPadding(16, 8, 16, 8);
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Pans that keep the zoom keep the current groups and markers.
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public synchronized boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            // Returning false lets the map handle clicks on markers this manager did not make.
            return false;
        }
        if (cluster.getSize() == 1) {
            // When no item listener is set, this returns false and leaves the click to the map.
            return itemClickListener != null && itemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            // Returns the live list, so callers can change what the group holds.
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
