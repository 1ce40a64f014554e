/*
 * Callback for a tap on a font grid item, given the view and its position.
 */
package com.fendalio.typography;

import android.view.View;

interface FontItemClickListener {

    void onItemClick(View v, int position);
}
