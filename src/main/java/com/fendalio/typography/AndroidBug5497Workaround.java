package com.fendalio.typography;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Android Bug #5497
 * Estimates and adjusts screen height when keyboard appears/disappears
 */
public class AndroidBug5497Workaround
{
	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

	public static void assistActivity (Activity activity)
	{
		// The instance stays reachable only through the layout listener registered in the
		// constructor, so it lives as long as the content view's tree observer.
		new AndroidBug5497Workaround(activity);
	}

	private View contentView;
	private int previousUsableHeight;
	private FrameLayout.LayoutParams contentLayoutParams;

	private AndroidBug5497Workaround(Activity activity) {
		// Observer
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		// The content view must already be set; child 0 is the activity's own root layout.
		contentView = content.getChildAt(0);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new WorkaroundLayoutListener(this));
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	final void resizeContent() {
		int usableHeight = computeUsableHeight();

		// Should re-size?
		if (usableHeight != previousUsableHeight) {
			int usableHeightSansKeyboard = contentView.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeight;

			// For example, a 2000 px root and a 1200 px visible frame differ by 800, which is over
			// 500, so the content height becomes 1200.
			if (heightDifference > (usableHeightSansKeyboard/4)) {
				// Keyboard probably just became visible
				contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				// Keyboard probably just became hidden
				contentLayoutParams.height = usableHeightSansKeyboard;
			}

			contentView.requestLayout();
			// This is recorded after resizing so that the layout pass triggered by requestLayout
			// sees no change and does not resize again.
			previousUsableHeight = usableHeight;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom - r.top;
	}
}
