/*
 * Implements the main collage canvas: an inflated layout with a background image, onto which photo
 * and text items are added. Items are centered when added and get a MultiTouchListener bound to
 * this layout. Any touch that reaches the canvas itself hides the tools of every item.
 * getResultBitmap hides the tools before rendering the layout to a bitmap. destroy asks each item
 * to remove itself.
 */
package com.mirolin.collage.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendalio.typography.TypographyItem;
import com.mirolin.collage.R;
import com.mirolin.collage.touch.MultiTouchListener;
import com.mirolin.collage.utils.ViewUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class CollageMakerLayout extends RelativeLayout implements ICollageEditor, View.OnTouchListener {

    private ImageView backgroundView;

    public CollageMakerLayout(Context context) {
        super(context);
        initViews();
    }

    public CollageMakerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CollageMakerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_collage_maker, this);
        // inflate with a root returns this layout, so the listener catches touches on the empty
        // canvas and hides the tools.
        view.setOnTouchListener(this);
        backgroundView = (ImageView) view.findViewById(R.id.collageBackground);
    }

    @Override
    public void changeCollageBackground(String photoPath) {
        // Asset URIs are loaded as given; file paths are resized to this layout's measured size
        // and center-cropped, so the layout must already be measured. Both branches bypass
        // Picasso's memory and network caches, so a path that is reused is read again.
        if (photoPath.startsWith("file:///android_asset/")) {
            Picasso.with(getContext()).load(photoPath).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).into(backgroundView);
        } else {
            File photoPathFile = new File(photoPath);
            Picasso.with(getContext()).load(photoPathFile).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).resize(getMeasuredWidth(), getMeasuredHeight()).centerCrop().into(backgroundView);
        }
    }

    @Override
    public void changeColorBackground(int color) {
        // Clears the image first; otherwise the old picture would cover the new color behind it.
        backgroundView.setImageBitmap(null);
        backgroundView.setBackgroundColor(color);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cleanTools();
        // Consumes the touch so the gesture goes no further.
        return true;
    }

    @Override
    public void cleanTools() {
        hideToolsRecursively(this);
    }

    private void hideToolsRecursively(View parentView) {
        // Stops at the first ICollageView and does not descend into it, because the item hides its
        // own buttons.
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

        // A non-View implementation is returned unchanged without being added.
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
        // Hides the tools first so the buttons and strokes do not appear in the rendered image.
        cleanTools();
        return ViewUtils.createBitmapFromView(this);
    }

    @Override
    public void destroy() {
        int count = getChildCount();
        // Walk backwards: each collage view removes itself from this layout.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Non-item children, such as the background view, are kept.
            if(child instanceof ICollageView){
                ((ICollageView) child).destroy();
            }
        }
    }
}
