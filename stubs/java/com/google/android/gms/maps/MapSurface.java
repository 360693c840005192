// Part of the stand-in for com.google.android.gms.maps (play-services-maps is off the class path): the
// view of a SupportMapFragment. It draws what its GoogleMap recorded (polylines and markers) around the
// camera target, in Web Mercator at the camera's zoom.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

class MapSurface extends View {
    private final GoogleMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapSurface(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setColor(Color.RED);
        setBackgroundColor(0xFFE5E3DF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        // The camera's tilt and bearing are ignored here, unlike the real map, which tilts and
        // rotates the view. No base-map tiles are drawn, only the grey background set in the
        // constructor.
        double scale = GoogleMap.TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double cx = GoogleMap.worldX(camera.target.longitude);
        double cy = GoogleMap.worldY(camera.target.latitude);
        float halfW = getWidth() / 2f;
        float halfH = getHeight() / 2f;

        for (Polyline polyline : map.getPolylines()) {
            Path path = new Path();
            boolean first = true;
            for (LatLng p : polyline.getPoints()) {
                float x = (float) ((GoogleMap.worldX(p.longitude) - cx) * scale) + halfW;
                float y = (float) ((GoogleMap.worldY(p.latitude) - cy) * scale) + halfH;
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(polyline.getColor());
            linePaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, linePaint);
        }

        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            float x = (float) ((GoogleMap.worldX(p.longitude) - cx) * scale) + halfW;
            float y = (float) ((GoogleMap.worldY(p.latitude) - cy) * scale) + halfH;
            canvas.save();
            canvas.rotate(marker.getRotation(), x, y);
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon != null ? icon.getBitmap() : null;
            Drawable drawable = null;
            if (bitmap == null && icon != null && icon.getResourceId() != 0) {
                try {
                    drawable = getContext().getDrawable(icon.getResourceId());
                } catch (RuntimeException ignored) {
                    drawable = null;
                }
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x - marker.getAnchorU() * bitmap.getWidth(),
                        y - marker.getAnchorV() * bitmap.getHeight(), null);
            } else if (drawable != null) {
                int w = Math.max(1, drawable.getIntrinsicWidth());
                int h = Math.max(1, drawable.getIntrinsicHeight());
                int left = Math.round(x - marker.getAnchorU() * w);
                int top = Math.round(y - marker.getAnchorV() * h);
                drawable.setBounds(left, top, left + w, top + h);
                drawable.draw(canvas);
            } else {
                // With no icon, the real map draws its default red pin; this stub draws a red dot
                // of 8 dp radius instead.
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, dotPaint);
            }
            canvas.restore();
        }
    }
}
