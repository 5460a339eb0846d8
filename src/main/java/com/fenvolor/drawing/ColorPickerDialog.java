/*
 * Builds a dialog with no title whose whole content is one horizontal row of square swatches, made
 * in code with no layout file. Each swatch's click handler captures its own colour, hands it to
 * the listener and then dismisses the dialog, so a single tap ends the choice.
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A row of colour swatches, the given colour first. Tapping one reports its colour to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final int initialColor;
    private final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView below, because a window feature cannot be requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If the initial colour equals one of the fixed colours, two swatches show and report the
        // same value.
        int[] colors = {initialColor, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // Converts 40 dp to pixels, so at density 2.0 each swatch is 80 px square.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        for (final int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
        setContentView(row);
    }
}
