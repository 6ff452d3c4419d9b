/*
 * Lets a pinch zoom the image between its layout fit and four times that, around the fingers'
 * focus point. A pinch that starts at 1x copies the matrix the layout scale type produced and
 * switches to matrix drawing. Each scale step is clamped, applied to that matrix and set back.
 * When a pinch ends at 1x, the original scale type is restored.
 */
package com.app.followersfollowing.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms between 1x and 4x with a pinch, around the fingers.
 */
public final class ZoomImageView extends AppCompatImageView {
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector detector;
    private final ScaleType baseScaleType;
    /**
     * Current zoom relative to the layout fit, kept between 1 and 4.
     */
    private float scale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.baseScaleType = getScaleType();
        this.detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // The pinch starts from the matrix the layout scale type drew with.
                if (scale == 1f) {
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is chosen so the new total stays in range: at scale 3 with a gesture
                // factor of 1.5, 4.5 is clamped to 4, so the step is 4/3 and scale ends at 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Back at 1x the image returns to its layout fit.
                if (scale == 1f) {
                    setScaleType(baseScaleType);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.detector.onTouchEvent(event);
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }
}
