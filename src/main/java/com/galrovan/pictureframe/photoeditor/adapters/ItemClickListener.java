/*
 * Callback the adapters use to report a tapped item view and its position.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(View view, int position);
}
