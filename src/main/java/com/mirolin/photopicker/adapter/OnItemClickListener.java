/*
 * A one-method callback that receives a clicked view and its position.
 */
package com.mirolin.photopicker.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View view, int position);
}
