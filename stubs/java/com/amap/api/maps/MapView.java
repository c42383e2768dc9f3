/*
 * Stand-in for the map SDK's MapView (the served map needs native renderer libraries): a plain
 * view that draws each marker's icon where it lies from the camera's target, at the camera's
 * zoom, and turns a tap into the LatLng under it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends View {

    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8F0D8);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here. In the real MapView, onCreate sets up the map and the
     * other calls resume, pause, save and free it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /** Degrees of longitude in one pixel at the camera's zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition c = map.getCameraPosition();
        double k = degreesPerPixel();
        double cos = Math.cos(Math.toRadians(c.target.latitude));
        for (MarkerOptions m : map.getMapScreenMarkers()) {
            if (m.getPosition() == null || m.getIcon() == null) {
                continue;
            }
            Drawable icon = getContext().getDrawable(m.getIcon().getResId());
            float x = (float) (getWidth() / 2.0 + (m.getPosition().longitude - c.target.longitude) / k);
            float y = (float) (getHeight() / 2.0 - (m.getPosition().latitude - c.target.latitude) / (k * cos));
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
            icon.setBounds((int) x - w / 2, (int) y - h, (int) x + w / 2, (int) y);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap, even after a drag, and every touch is consumed. The real
        // map pans on drags instead.
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            CameraPosition c = map.getCameraPosition();
            double k = degreesPerPixel();
            double cos = Math.cos(Math.toRadians(c.target.latitude));
            map.clickListener.onMapClick(new LatLng(c.target.latitude - (event.getY() - getHeight() / 2.0) * k * cos,
                    c.target.longitude + (event.getX() - getWidth() / 2.0) * k));
        }
        return true;
    }
}
