// Stands in for com.github.lzyzsd.circleprogress.DonutProgress of the CircleProgress library,
// which is not served by the Maven registry. Only setProgress and setText, which the app calls,
// are here; colours and sizes are fixed.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress out of 100: a grey full circle, a blue arc for the finished part from
 * the top, clockwise, and a text in the middle.
 */
public class DonutProgress extends View {

    private static final float MAX = 100;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private String text;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(8 * density);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(8 * density);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.rgb(66, 145, 241));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = unfinishedPaint.getStrokeWidth() / 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f - inset;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ring, unfinishedPaint);
        canvas.drawArc(ring, -90, progress / MAX * 360, false, finishedPaint);
        if (text != null) {
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
