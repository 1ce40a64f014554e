/*
 * Implements a single-photo editor in which a frame bitmap is drawn over a photo and text items
 * can be added on top. setFrame clears all children, re-adds the photo view and then the frame
 * view, and sizes all three to the frame's aspect ratio via fitFrameToScreen and reLayoutViews.
 * Photos come either as a Bitmap or as a file path that Picasso decodes asynchronously into
 * FrameMakerTarget, which writes photoView and photoBitmap back into this layout. Frame and photo
 * bitmaps are recycled when they are replaced.
 */
package com.mirolin.collage.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.fendalio.typography.TypographyItem;
import com.mirolin.collage.touch.MultiTouchListener;
import com.mirolin.collage.utils.ViewUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * Photo placed under a frame bitmap. The photo view, the frame view and this layout all take the
 * frame's aspect ratio fitted into the parent's measured size, less its padding.
 */
public class FrameMakerLayout extends RelativeLayout implements ICollageEditor, View.OnTouchListener {

    /**
     * Owned by this layout and recycled when setFrame installs a new one.
     */
    private Bitmap frameBitmap;
    private ImageView frameView;

    /**
     * Package-private so FrameMakerTarget can store loaded photos here.
     */
    Bitmap photoBitmap;
    ImageView photoView;

    private int orientation;
    private int measuredWidth;
    /**
     * The size fitFrameToScreen computed, which reLayoutViews gives to the photo view, the frame
     * view and this layout.
     */
    int scaledWidth;
    private int measuredHeight;
    int scaledHeight;

    private Matrix matrix = new Matrix();
    private Context context;
    /**
     * Kept in a field because Picasso holds targets only weakly, and an unreferenced target could
     * be collected before the load finishes.
     */
    private Target target = new FrameMakerTarget(this);
    /**
     * Used as both resize bounds for file loads; it stays 0 until setMaxDecodedPhotoSize is
     * called.
     */
    private int maxDecodedPhotoSize;

    public FrameMakerLayout(Context context) {
        super(context);
        init(context);
    }

    public FrameMakerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrameMakerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressWarnings("unused")
    @SuppressLint("NewApi")
    public FrameMakerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        Configuration configuration = context.getResources().getConfiguration();
        // The orientation chooses which side fitFrameToScreen fills first; setFrame reads it
        // again.
        orientation = configuration.orientation;
        setBackgroundColor(Color.WHITE);
        // Touches on the layout itself hide the tools of added items.
        setOnTouchListener(this);
    }

    private void reLayoutViews() {
        LayoutParams paramBitmap = new LayoutParams(scaledWidth,
                scaledHeight);
        paramBitmap.addRule(CENTER_IN_PARENT, TRUE);
        if (photoView != null)
            photoView.setLayoutParams(paramBitmap);

        LayoutParams paramFrame = new LayoutParams(scaledWidth,
                scaledHeight);
        paramFrame.addRule(CENTER_IN_PARENT, TRUE);
        if (frameView != null)
            frameView.setLayoutParams(paramFrame);

        LayoutParams parentParams = new LayoutParams(scaledWidth,
                scaledHeight);
        parentParams.addRule(CENTER_IN_PARENT, TRUE);
        // Assumes the parent accepts RelativeLayout params and centers this layout within the
        // parent.
        setLayoutParams(parentParams);
        Log.v("LUPX", "reLayoutViews scaled (W,H) = (" + scaledWidth + "," + scaledHeight + ")");
    }

    /**
     * Decoding runs asynchronously into the target, so the photo appears later; the refit here
     * uses only the frame's size, which is already known.
     */
    public void setImageBitmap(String photoPath) {
        if (photoView == null) {
            photoView = new ImageView(context);
            photoView.setScaleType(ScaleType.FIT_CENTER);
            addView(photoView);
        }
        // Each call installs a new MultiTouchListener bound to this layout.
        photoView.setOnTouchListener(new MultiTouchListener(this));
        Picasso.with(context)
                .load(new File(photoPath))
                .resize(maxDecodedPhotoSize, maxDecodedPhotoSize)
                .centerInside()
                .into(target);

        if (frameBitmap != null) {
            fitFrameToScreen();
        }
    }

    @Override
    public void changeCollageBackground(String photoPath) {
        // This editor has no collage background; calling this always throws.
        throw new UnsupportedOperationException("This method not support in " + FrameMakerLayout.class.getSimpleName());
    }

    @Override
    public void changeColorBackground(int color) {
        // Always throws, since this editor's background is fixed white.
        throw new UnsupportedOperationException("This method not support in " + FrameMakerLayout.class.getSimpleName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cleanTools();
        // Consumes the touch after hiding the tools.
        return true;
    }

    @Override
    public void cleanTools() {
        hideToolsRecursively(this);
    }

    private void hideToolsRecursively(View parentView) {
        // Stops at each ICollageView, which hides its own buttons.
        if (parentView instanceof ICollageView) {
            ((ICollageView) parentView).setToolsVisible(false);
        } else if (parentView instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parentView;
            for (int i = 0; i < parentGroup.getChildCount(); ++i)
                hideToolsRecursively(parentGroup.getChildAt(i));
        }
    }

    @Override
    public ICollageView addCollage(ICollageView collageView) {
        if (collageView == null) {
            return null;
        }

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );

        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        // Text and photo items are centered and made draggable within this layout; a non-View
        // implementation is returned unchanged without being added.
        if (collageView instanceof View) {
            View view = (View) collageView;
            view.setOnTouchListener(new MultiTouchListener(this));
            view.setLayoutParams(layoutParams);
            addView(view);
        }

        return collageView;
    }

    @Override
    public ICollageView addTextCollage(TypographyItem item) {
        CollageTextView view = new CollageTextView(getContext());
        view.setText(item);
        addCollage(view);
        return view;
    }

    @Override
    public Bitmap getResultBitmap() {
        // Hides the tools first so the buttons and strokes do not appear in the exported image.
        cleanTools();
        return ViewUtils.createBitmapFromView(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The matrix is created when the field is initialized, so this branch runs in practice.
        // The parent state and the nine matrix values go into one Bundle.
        if (matrix != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("INSTANCE_STATE", super.onSaveInstanceState());
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            bundle.putFloatArray("MATRIX", matrixValues);
            return bundle;
        }
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        // Unwraps the Bundle written by onSaveInstanceState and passes the inner parent state on;
        // anything else is handed to super unchanged.
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            float[] matrixValues = bundle.getFloatArray("MATRIX");
            matrix.setValues(matrixValues);
            savedState = bundle.getParcelable("INSTANCE_STATE");
            super.onRestoreInstanceState(savedState);
            return;
        }
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public void destroy() {
        // Only ICollageView children are destroyed; the photo and frame views and their bitmaps
        // remain.
        int count = getChildCount();
        // Walk backwards: each collage view removes itself from this layout.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ICollageView) {
                ((ICollageView) child).destroy();
            }
        }
    }

    public void setMaxDecodedPhotoSize(int maxDecodedPhotoSize) {
        this.maxDecodedPhotoSize = maxDecodedPhotoSize;
    }

    public void setFrame(Bitmap bitmap) {
        if (frameView != null) {
            // Detaches the old frame from its view before the bitmap is recycled below, so the
            // view never draws a recycled bitmap.
            frameView.setImageBitmap(null);
        }
        // This also removes any added text or photo items.
        this.removeAllViews();
        Bitmap lastFrame = frameBitmap;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (photoView == null) {
            photoView = new ImageView(context);
            photoView.setScaleType(ScaleType.FIT_CENTER);
            addView(photoView);
        } else {
            // The photo view is added before the frame view, so the frame draws on top of the
            // photo.
            addView(photoView);
        }

        orientation = context.getResources().getConfiguration().orientation;

        frameBitmap = bitmap;
        if (frameView == null) {
            frameView = new ImageView(context);
        }
        frameView.setScaleType(ScaleType.FIT_CENTER);
        frameView.setImageBitmap(frameBitmap);

        // Recycled only after the new bitmap is set on the view, so nothing still displays the old
        // frame.
        if (lastFrame != null) {
            if (!lastFrame.isRecycled()) {
                lastFrame.recycle();
            }
        }

        addView(frameView);
        // Needs a parent; fitFrameToScreen reads the parent's measured size, which is 0 before the
        // parent is measured.
        fitFrameToScreen();
        requestLayout();
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (photoView != null) {
            // Detaches the old bitmap before it is recycled below.
            photoView.setImageBitmap(null);
        }

        Bitmap lastBitmap = photoBitmap;
        photoBitmap = bitmap;

        if (photoView == null) {
            photoView = new ImageView(context);
            photoView.setScaleType(ScaleType.FIT_CENTER);
            addView(photoView);
        }
        photoView.setImageBitmap(photoBitmap);

        if (lastBitmap != null) {
            if (!lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
        }
        photoView.setOnTouchListener(new MultiTouchListener(this));

        // Without a frame there is nothing to size against, so the layout is not refit.
        if (frameBitmap != null) {
            fitFrameToScreen();
        }
    }

    public Bitmap getPhoto() {
        if (photoBitmap == null)
            return null;
        // Returns a mutable ARGB_8888 copy, so recycling by either side does not affect the other;
        // it returns null before any photo is set.
        return photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void fitFrameToScreen() {
        // Casting getParent() to View throws NullPointerException when unattached, because the
        // measured size is read before the frame check.
        View parent = (View) getParent();
        measuredWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        measuredHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        Log.v("LUPX", "fitFrameScreen max (W,H) = (" + measuredWidth + "," + measuredHeight + ")");
        if (frameBitmap == null)
            return;

        // Portrait fills the width first. With 1080x1600 available and an 800x1000 frame, the
        // height is 1000×1.35 = 1350, which fits. A 800x1600 frame gives a height of 2160, so it
        // is capped at 1600 and the width becomes 800.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scaledWidth = measuredWidth;
            scaledHeight = (int) (frameBitmap.getHeight() * ((float) scaledWidth / frameBitmap
                    .getWidth()));

            if (scaledHeight > measuredHeight) {
                scaledHeight = measuredHeight;
                scaledWidth = (int) (frameBitmap.getWidth() * ((float) scaledHeight / frameBitmap
                        .getHeight()));
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scaledHeight = measuredHeight;
            scaledWidth = (int) (frameBitmap.getWidth() * ((float) scaledHeight / frameBitmap
                    .getHeight()));

            if (scaledWidth > measuredWidth) {
                scaledWidth = measuredWidth;
                scaledHeight = (int) (frameBitmap.getHeight() * ((float) scaledWidth / frameBitmap
                        .getWidth()));
            }
        }

        // Any other orientation value leaves the previous scaled size in place and still applies
        // it.
        reLayoutViews();
    }
}
