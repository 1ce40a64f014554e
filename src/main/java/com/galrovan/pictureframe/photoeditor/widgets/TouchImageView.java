/*
 * Starts in FIT_CENTER and, on the first touch, copies the fitted image matrix and switches to
 * MATRIX, so later gestures edit that matrix. A ScaleGestureDetector scales it around the pinch
 * focus, keeping the running zoom between 1 and 5, and single-finger moves translate it.
 * setImageBitmap resets to FIT_CENTER, so the next touch starts over from the fitted placement.
 */
package com.galrovan.pictureframe.photoeditor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its image fitted to the view; the user pinches to zoom (up to 5x) and drags to pan.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so zoom stays within 1 to 5: at zoom 4, a factor of 1.5 is cut
                // to 1.25 (5/4), giving exactly 5.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * A new image is shown fitted again.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        setScaleType(ScaleType.FIT_CENTER);
        // Zoom goes back to 1 to match the fitted placement that the next touch copies into the
        // matrix.
        zoom = 1f;
        super.setImageBitmap(bm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable there is nothing to move, so the event is not consumed.
        if (getDrawable() == null)
            return false;
        // The fitted placement is the start of the first gesture.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch or with several fingers down, so moving the
                // pinch focus does not also drag the image.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(matrix);
                }
                // The last position is updated even when not panning, so a later drag resumes
                // without a jump.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }
}
