package com.mirolin.collage.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mirolin.collage.widgets.ICollageEditor;
import com.mirolin.collage.widgets.ICollageView;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale and rotate it around its
 * center and drag it by their midpoint. A touch hides the tools of the parent's items (when the
 * parent is an ICollageEditor); a collage item then shows its own tools and comes to the front.
 * <p>
 * Pointer positions are taken in the parent's coordinates (the event's view coordinates mapped
 * through the view's matrix), so they do not change when the view moves under the finger.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final int INVALID_POINTER_ID = -1;

    private final ViewGroup parent;

    private int firstPointerId = INVALID_POINTER_ID;
    private int secondPointerId = INVALID_POINTER_ID;

    /**
     * The dragging finger, or the midpoint of two fingers, in the parent's coordinates.
     */
    private float lastX;
    private float lastY;

    /**
     * Distance and angle of the two fingers, and the view's scale and rotation, when the two
     * fingers came down.
     */
    private float startDistance;
    private float startAngle;
    private float startScaleX;
    private float startScaleY;
    private float startRotation;

    private final float[] point = new float[2];

    public MultiTouchListener(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent instanceof ICollageEditor) {
                    ((ICollageEditor) parent).cleanTools();
                }
                if (view instanceof ICollageView) {
                    ((ICollageView) view).setToolsVisible(true);
                    view.bringToFront();
                }
                startGesture(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startGesture(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining fingers go on from where they are, so the view does not jump.
                startGesture(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                move(view, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstPointerId = INVALID_POINTER_ID;
                secondPointerId = INVALID_POINTER_ID;
                break;
        }
        // Consumes the whole gesture, so it reaches neither the parent nor the views below.
        return true;
    }

    /**
     * Takes the first one or two pointers other than skipIndex, and remembers where the gesture
     * starts from.
     */
    private void startGesture(View view, MotionEvent event, int skipIndex) {
        firstPointerId = INVALID_POINTER_ID;
        secondPointerId = INVALID_POINTER_ID;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            if (firstPointerId == INVALID_POINTER_ID) {
                firstPointerId = event.getPointerId(i);
            } else if (secondPointerId == INVALID_POINTER_ID) {
                secondPointerId = event.getPointerId(i);
            }
        }
        if (firstPointerId == INVALID_POINTER_ID) {
            return;
        }

        toParent(view, event, event.findPointerIndex(firstPointerId));
        float x1 = point[0];
        float y1 = point[1];
        if (secondPointerId == INVALID_POINTER_ID) {
            lastX = x1;
            lastY = y1;
            return;
        }

        toParent(view, event, event.findPointerIndex(secondPointerId));
        float x2 = point[0];
        float y2 = point[1];
        lastX = (x1 + x2) / 2;
        lastY = (y1 + y2) / 2;
        startDistance = (float) Math.hypot(x2 - x1, y2 - y1);
        startAngle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        startScaleX = view.getScaleX();
        startScaleY = view.getScaleY();
        startRotation = view.getRotation();
    }

    private void move(View view, MotionEvent event) {
        int firstIndex = event.findPointerIndex(firstPointerId);
        if (firstIndex < 0) {
            // No gesture was started (no ACTION_DOWN seen).
            return;
        }
        // All positions are read before the view changes: they were mapped with its current matrix.
        toParent(view, event, firstIndex);
        float x1 = point[0];
        float y1 = point[1];

        int secondIndex = event.findPointerIndex(secondPointerId);
        if (secondPointerId == INVALID_POINTER_ID || secondIndex < 0) {
            view.setTranslationX(view.getTranslationX() + x1 - lastX);
            view.setTranslationY(view.getTranslationY() + y1 - lastY);
            lastX = x1;
            lastY = y1;
            return;
        }

        toParent(view, event, secondIndex);
        float x2 = point[0];
        float y2 = point[1];
        float midX = (x1 + x2) / 2;
        float midY = (y1 + y2) / 2;
        float distance = (float) Math.hypot(x2 - x1, y2 - y1);
        float angle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));

        view.setTranslationX(view.getTranslationX() + midX - lastX);
        view.setTranslationY(view.getTranslationY() + midY - lastY);
        lastX = midX;
        lastY = midY;

        if (startDistance > 0) {
            float factor = distance / startDistance;
            view.setScaleX(startScaleX * factor);
            view.setScaleY(startScaleY * factor);
        }
        view.setRotation(startRotation + angle - startAngle);

        // The tools keep their on-screen size.
        if (view instanceof ICollageView) {
            ((ICollageView) view).reLayout();
        }
    }

    /**
     * Puts the pointer's position in the parent's coordinates into point.
     */
    private void toParent(View view, MotionEvent event, int index) {
        point[0] = event.getX(index);
        point[1] = event.getY(index);
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
    }
}
