/*
 * Draws a speedometer: a grey 270-degree arc and a red needle whose angle scales speed against
 * max. initView sets the scale and setData sets the value; each one triggers a redraw.
 */
package com.dalredex.awsdgqswdt.view;

import android.content.*;
import android.graphics.*;
import android.util.*;
import android.view.*;

public class SpeedDialView extends View {
    private final Paint paint = new Paint();
    private int max;
    private float speed;

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void initView(int max) {
        this.max = max;
        invalidate();
    }

    public void setData(float speed) {
        this.speed = speed;
        invalidate();
    }

    // a 270 degree arc from 0 to max km/h and the needle
    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 45% of the width, so the arc fits only if the height is at least 90% of
        // the width.
        float radius = getWidth() * 0.45f;
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(-radius, -radius, radius, radius, 135, 270, false, paint);
        // Angles run clockwise from the right, so 135 is lower left. The needle sits there at
        // speed 0 and reaches 405, lower right, at max. For example, max 200 and speed 100 give
        // 270, straight up. initView must set max above 0 before drawing.
        canvas.rotate(135 + 270 * speed / max);
        paint.setColor(Color.RED);
        canvas.drawLine(0, 0, radius * 0.8f, 0, paint);
    }
}
