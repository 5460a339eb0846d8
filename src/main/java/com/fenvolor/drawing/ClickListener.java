/*
 * ImageAdapter passes the tapped tile's view and its current adapter position.
 */
package com.fenvolor.drawing;

import android.view.View;

/**
 * Receives taps on the grid's tiles from ImageAdapter.
 */
public interface ClickListener {
    void itemClicked(View view, int position);
}
