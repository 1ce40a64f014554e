/*
 * Implements the text item for the collage editors, with the same remove, done, edit and lock
 * buttons and the same counter-scaling as the photo item. setText copies a TypographyItem's text,
 * color, typeface and size onto the inner TextView and keeps the item so getText can return it.
 * The photo-path methods throw, and destroy only detaches the view, since there is no bitmap to
 * recycle.
 */
package com.mirolin.collage.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendalio.typography.TypographyItem;
import com.mirolin.collage.R;
import com.mirolin.collage.touch.CollageLockedTouchListener;
import com.mirolin.collage.touch.MultiTouchListener;

public class CollageTextView extends RelativeLayout implements ICollageView, View.OnClickListener {

    private TextView textView;
    private ImageView removeButton;
    private ImageView doneButton;
    private ImageView editButton;
    private ImageView lockButton;

    /**
     * Holds the last item passed to setText; it stays null until then.
     */
    private TypographyItem item;

    private OnEditClickedListener editClickedListener;

    /**
     * Records which touch listener is installed, so each lock tap can swap to the other.
     */
    private boolean locked;

    /**
     * Kept apart from the button's visibility so that setToolsVisible(true) leaves a disabled edit
     * button hidden.
     */
    private boolean editButtonVisible;

    public CollageTextView(Context context) {
        super(context);
        initViews(context);
    }

    public CollageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CollageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.layout_text_collage_view, this);
        // The inflate call returns this view, so clipping is turned off here and children drawn
        // past its bounds are not cut off.
        view.setClipChildren(false);
        textView = (TextView) view.findViewById(R.id.txtCollage);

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
     * Removes the view from its parent. The parent is cast to RelativeLayout, so any other parent
     * type throws ClassCastException.
     */
    @Override
    public void destroy() {
        if (this.getParent() != null)
            ((RelativeLayout) this.getParent()).removeView(this);
    }

    @Deprecated
    @Override
    public String getPhotoPath() {
        // A text item has no photo; calling this always throws.
        throw new UnsupportedOperationException("This method not support in " + CollageTextView.class.getSimpleName());
    }

    @Deprecated
    @Override
    public void setPhotoPath(String photoPath) {
        // Always throws, for the same reason as getPhotoPath.
        throw new UnsupportedOperationException("This method not support in " + CollageTextView.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRemove) {
            destroy();
        } else if (id == R.id.btnDone) {
            setToolsVisible(false);
        } else if (id == R.id.btnLock) {
            // The MultiTouchListener restored on unlock is bound to the current parent, so this
            // must run while attached.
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
        // Inverts the view's scale onto each button; at a view scale of 0.5, each button is scaled
        // by 2 and stays the same size on screen.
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

    @Override
    public void setOnEditClickedListener(OnEditClickedListener editClickedListener) {
        this.editClickedListener = editClickedListener;
    }

    @Override
    public void setToolsVisible(boolean flag) {
        if (flag) {
            // The stroke background outlines the text only while the tools are shown.
            textView.setBackgroundResource(R.drawable.drawable_collage_view_stroke);
            removeButton.setVisibility(VISIBLE);
            doneButton.setVisibility(VISIBLE);
            if (editButtonVisible)
                editButton.setVisibility(VISIBLE);
            lockButton.setVisibility(VISIBLE);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            removeButton.setVisibility(INVISIBLE);
            doneButton.setVisibility(INVISIBLE);
            // The edit button is hidden even when editButtonVisible is true; the flag only matters
            // when showing.
            editButton.setVisibility(INVISIBLE);
            lockButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stores the item first, so getText returns it; a null item throws NullPointerException on the
     * first field read.
     */
    public void setText(TypographyItem item) {
        this.item = item;
        textView.setText(item.text);
        textView.setTextColor(item.color);
        textView.setTypeface(item.typeface);
        // Adds a shadow with a 1.5 px radius, offset 1.7 px right and down, in the library's
        // shadow color.
        textView.setShadowLayer(1.5f, 1.7f, 1.7f, ContextCompat.getColor(getContext(), R.color.lib_text_shadow_color));
        /*
         * Pixels is standard.
         * Reference  setTextSize(int unit, float size)
         * */
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.size);
    }

    public TypographyItem getText() {
        return item;
    }
}
