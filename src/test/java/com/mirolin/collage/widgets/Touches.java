/*
 * Provides static helpers for the collage tests. They build MotionEvents and dispatch them,
 * compose down-move-up drags and taps, map a view's centre into its parent's coordinates, and scan
 * bitmaps for exact colours. The helpers keep no state.
 */
package com.mirolin.collage.widgets;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.mirolin.collage.R;

/** Touch events and pixel checks for the collage tests. */
final class Touches {
    /**
     * These are action codes for the pointer at index 1. The pointer action is ORed with the index
     * shifted into the action's index bits, which is how MotionEvent encodes a second finger going
     * down or up.
     */
    static final int POINTER_2_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int POINTER_2_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /** Button, outline and lock-icon colours of the collage tools. */
    static final int[] TOOL_COLORS = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2, 0xFFB0BEC5, 0xFFE65100, 0xFF2196F3};

    private Touches() { }

    /** Dispatches one event to v; xy holds x, y of each pointer (ids 0, 1, ...) in v's coordinates. */
    static void send(View v, int action, float... xy) {
        // Each pointer uses two values, so an odd trailing value is dropped by the division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event has zero times and no meta state. It is recycled after dispatch because obtain
        // takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        // The whole offset arrives in one MOVE. With dx = dy = 0 the drag is a tap.
        send(v, MotionEvent.ACTION_DOWN, x, y);
        send(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        send(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** A tap on the middle of v. */
    static void tap(View v) {
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 0);
    }

    /** The middle of v in its parent's coordinates. */
    static float[] center(View v) {
        float[] p = {v.getWidth() / 2f, v.getHeight() / 2f};
        // getMatrix holds the view's scale, rotation and translation. Adding left and top then
        // moves the point from the view's own frame into the parent's.
        v.getMatrix().mapPoints(p);
        p[0] += v.getLeft();
        p[1] += v.getTop();
        return p;
    }

    static boolean toolsShown(View item) {
        // Tools count as shown when the remove button is VISIBLE, whatever the other buttons show.
        return item.findViewById(R.id.btnRemove).getVisibility() == View.VISIBLE;
    }

    static boolean hasAnyColor(Bitmap b, int... colors) {
        // All pixels are read at once and matched by exact ARGB equality, so a blended or
        // antialiased edge never counts as a match.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) {
            for (int c : colors) {
                if (p == c) {
                    return true;
                }
            }
        }
        return false;
    }
}
