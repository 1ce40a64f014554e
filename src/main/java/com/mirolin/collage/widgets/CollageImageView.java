/*
 * Implements an editable photo item for the collage editors: an inflated layout that holds the
 * photo plus remove, done, edit and lock buttons. Button taps come to onClick. Remove detaches the
 * view and recycles its bitmap. Done hides the tools. Lock switches between a locked touch
 * listener and a MultiTouchListener bound to the current parent. Edit is forwarded to the
 * registered listener. Since the item can be scaled as a whole, reLayout counter-scales the
 * buttons, and setImageBitmap calls it after each new image.
 */
package com.mirolin.collage.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolin.collage.R;
import com.mirolin.collage.touch.CollageLockedTouchListener;
import com.mirolin.collage.touch.MultiTouchListener;

public class CollageImageView extends RelativeLayout implements ICollageView, View.OnClickListener {

    private ImageView photoView;
    private ImageView removeButton;
    private ImageView doneButton;
    private ImageView editButton;
    private ImageView lockButton;

    /**
     * Only stored and returned here; nothing in this class reads the file.
     */
    private String photoPath;

    private OnEditClickedListener editClickedListener;

    /**
     * Tracks which touch listener is installed so each lock tap can flip between them.
     */
    private boolean locked;

    /**
     * Remembered separately from the button's visibility, because setToolsVisible(true) must not
     * show an edit button that was turned off.
     */
    private boolean editButtonVisible;

    public CollageImageView(Context context) {
        super(context);
        initViews(context);
    }

    public CollageImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CollageImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.layout_image_collage_view, this);
        // inflate with a root returns that root, so this disables clipping on this view itself;
        // children drawn outside its bounds stay visible.
        view.setClipChildren(false);
        photoView = (ImageView) view.findViewById(R.id.imgvCollage);

        removeButton = (ImageView) view.findViewById(R.id.btnRemove);
        doneButton = (ImageView) view.findViewById(R.id.btnDone);
        editButton = (ImageView) view.findViewById(R.id.btnEdit);
        lockButton = (ImageView) view.findViewById(R.id.btnLock);

        removeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);

        locked = false;

        editButtonVisible = true;
    }

    /**
     * Detaches first, then recycles the displayed bitmap, so the view can no longer draw it. The
     * parent is cast to RelativeLayout, so any other parent type fails with ClassCastException.
     */
    @Override
    public void destroy() {
        if (this.getParent() != null)
            ((RelativeLayout) this.getParent()).removeView(this);

        Drawable drawable = photoView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap imgBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (imgBitmap != null && !imgBitmap.isRecycled()) {
                imgBitmap.recycle();
            }
        }
    }

    @Override
    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public ImageView getTarget() {
        return photoView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRemove) {
            destroy();
        } else if (id == R.id.btnDone) {
            setToolsVisible(false);
        } else if (id == R.id.btnLock) {
            // Unlocking builds a fresh MultiTouchListener for the current parent, so this must run
            // while the view is attached.
            if (!locked) {
                //Switch to locked touch mode.
                this.setOnTouchListener(new CollageLockedTouchListener());
                lockButton.setImageResource(R.drawable.ic_locked_collage_view);
            } else {
                //Return to normal multi touch mode.
                this.setOnTouchListener(new MultiTouchListener((ViewGroup) this.getParent()));
                lockButton.setImageResource(R.drawable.ic_unlocked_collage_view);
            }
            locked = !locked;
        } else if (id == R.id.btnEdit) {
            if (editClickedListener != null)
                editClickedListener.onEditClicked(this);
        }
    }

    @Override
    public void reLayout() {
        // Cancels the view's own scale on the buttons so they keep their on-screen size; at a view
        // scale of 2, each button gets 0.5, and 2 × 0.5 = 1.
        float inverseScaleX = 1 / this.getScaleX();
        float inverseScaleY = 1 / this.getScaleY();
        removeButton.setScaleX(inverseScaleX);
        removeButton.setScaleY(inverseScaleY);

        doneButton.setScaleY(inverseScaleY);
        doneButton.setScaleX(inverseScaleX);

        editButton.setScaleX(inverseScaleX);
        editButton.setScaleY(inverseScaleY);

        lockButton.setScaleX(inverseScaleX);
        lockButton.setScaleY(inverseScaleY);
    }

    @Override
    public void setEditButtonVisible(boolean flag) {
        editButton.setVisibility(flag ? VISIBLE : INVISIBLE);
        editButtonVisible = flag;
    }

    public void setImageBitmap(Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        // Keeps the buttons in step with the current view scale after the image changes.
        reLayout();
    }

    @Override
    public void setOnEditClickedListener(OnEditClickedListener editClickedListener) {
        this.editClickedListener = editClickedListener;
    }

    @Override
    public void setToolsVisible(boolean flag) {
        // Showing adds a stroke background around the photo; hiding clears it to transparent.
        if (flag) {
            photoView.setBackgroundResource(R.drawable.drawable_collage_view_stroke);
            removeButton.setVisibility(VISIBLE);
            doneButton.setVisibility(VISIBLE);
            if(editButtonVisible)
                editButton.setVisibility(VISIBLE);
            lockButton.setVisibility(VISIBLE);
        } else {
            photoView.setBackgroundColor(Color.TRANSPARENT);
            removeButton.setVisibility(INVISIBLE);
            doneButton.setVisibility(INVISIBLE);
            // Hiding always hides the edit button; only the showing branch consults
            // editButtonVisible.
            editButton.setVisibility(INVISIBLE);
            lockButton.setVisibility(INVISIBLE);
        }
    }
}
