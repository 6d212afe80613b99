/*
 * Stand-in for the ProgressButton of the progressbuttonlib library, which no registry serves.
 * startRotate() puts a turning progress arc on the button and makes it unclickable;
 * removeDrawable() takes the arc away.
 */
package cn.xm.weidongjian.progressbuttonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class ProgressButton extends Button {
    private Spinner spinner;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotate() {
        setClickable(false);
        int size = (int) getTextSize();
        spinner = new Spinner(getCurrentTextColor());
        spinner.setBounds(0, 0, size, size);
        setCompoundDrawables(spinner, null, null, null);
        spinner.start();
    }

    public void removeDrawable() {
        if (spinner != null) {
            spinner.stop();
            spinner = null;
        }
        setCompoundDrawables(null, null, null, null);
    }

    /** A three-quarter arc that turns a step every 50 ms while it runs. */
    private static class Spinner extends Drawable implements Animatable, Runnable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int angle;
        private boolean running;

        Spinner(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF oval = new RectF(getBounds());
            oval.inset(2, 2);
            canvas.drawArc(oval, angle, 270, false, paint);
        }

        @Override
        public void run() {
            angle = (angle + 30) % 360;
            invalidateSelf();
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + 50);
            }
        }

        @Override
        public void start() {
            running = true;
            run();
        }

        @Override
        public void stop() {
            running = false;
            unscheduleSelf(this);
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
