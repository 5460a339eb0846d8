/*
 * Tests for the tutorial screen, each reaching it the way a user does: a grid tile tap gives the
 * intent that builds Drawing_Activity. The helpers find views, send a synthetic finger stroke
 * across the drawing view and render that view into a fresh bitmap to read pixels, so the
 * assertions check what is really painted. Dialogs are reached through the most recent dialog, and
 * floating menu buttons are found by their label text.
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas and Bitmap produce real pixels, which the stroke and save
 * assertions read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Drawing_ActivityTest {

    /** Opens the tutorial of a free tile the way the grid does. */
    private static Drawing_Activity open(int tile) {
        // start() has already taken the permission-request intent, so the next started activity
        // here is the tile's tutorial.
        ScrollingActivity grid = ScrollingActivityTest.start();
        ScrollingActivityTest.tile(grid, tile).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // setup runs create, start, resume and visible, so the layout exists before idle draws
        // frames over it.
        Drawing_Activity activity = Robolectric.buildActivity(Drawing_Activity.class, intent).setup().get();
        ScrollingActivityTest.idle(activity);
        return activity;
    }

    /**
     * Colour expected at the top-left pixel of the first step image of tile 0, and of its zoomed
     * copy.
     */
    private static final int BOTTLE = 0xFF2E7D32;

    private static View find(Drawing_Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String label(Drawing_Activity activity) {
        return ((TextView) find(activity, R.id.textView_stepsize)).getText().toString();
    }

    private static View canvas(Drawing_Activity activity) {
        // Touch events and pixel reads both go to this first child of the container, which is the
        // drawing surface.
        return ((ViewGroup) find(activity, R.id.rell)).getChildAt(0);
    }

    /** A finger stroke across the canvas from (20, y) to (200, y). */
    private static void stroke(Drawing_Activity activity, float y) {
        View canvas = canvas(activity);
        // Every event shares one timestamp; only the order down, moves, up matters to the drawing
        // view.
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Moves go in 20 px steps, x = 40, 60, … 200, nine events, so the path crosses x = 100
        // where the tests sample.
        for (int x = 40; x <= 200; x += 20) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, y, 0));
    }

    private static int pixel(Drawing_Activity activity, int x, int y) {
        View canvas = canvas(activity);
        // Renders the view again on every call, so the pixel reflects the current strokes and not
        // a cached image.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int colour(ImageView image) {
        // Reads the top-left pixel; this needs the image's drawable to be a BitmapDrawable,
        // otherwise the cast throws.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static ImageView zoomed(Drawing_Activity activity) {
        find(activity, R.id.imageView1_zoom).performClick();
        // The zoom tap opens a dialog, and the image view returned is taken from the latest
        // dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
    }

    /**
     * Clicks the floating-menu child whose label matches exactly; a renamed label fails with the
     * label in the message instead of a null error.
     */
    private static void fab(Drawing_Activity activity, String label) {
        FloatingActionMenu menu = (FloatingActionMenu) find(activity, R.id.menu_yellow);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton
                    && label.equals(((FloatingActionButton) child).getLabelText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void stepsShowTheObjectWithTitleAndLicenceAndWrapAround() {
        Drawing_Activity activity = open(0);
        ViewPager pager = (ViewPager) find(activity, R.id.view_pagercake);
        // One pager page for each entry of the tile's step array; page 0 shows the object image
        // with its title as the label.
        assertEquals(Image_Arrays.bottle.length, pager.getAdapter().getCount());
        assertEquals(BOTTLE, colour((ImageView) pager.getChildAt(0)));
        assertEquals("Bottle", label(activity));
        assertEquals("Mira Castell", ((TextView) find(activity, R.id.sourceAuthor)).getText().toString());
        assertEquals("LINK", ((TextView) find(activity, R.id.sourceLink)).getText().toString());
        assertEquals(View.VISIBLE, find(activity, R.id.sourceLayout).getVisibility());
        // Advancing the main looper by three seconds runs the delayed hide of the licence strip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, find(activity, R.id.sourceLayout).getVisibility());

        // Prev on page 0 wraps to page 8, the result page; next from there wraps back to 0, and
        // next again shows step "1/7".
        find(activity, R.id.button_prev).performClick();
        assertEquals(8, pager.getCurrentItem());
        assertEquals("Your result :", label(activity));
        find(activity, R.id.button_next).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Bottle", label(activity));
        find(activity, R.id.button_next).performClick();
        assertEquals("1/7", label(activity));
    }

    @Test
    public void pencilDrawsEraserErasesClearWipesAndIconsSwap() {
        Drawing_Activity activity = open(1);
        ImageView pencil = (ImageView) find(activity, R.id.imageView1_pencil);
        ImageView eraser = (ImageView) find(activity, R.id.imageView3_eraser);
        // Records the icon colours for pencil active and eraser inactive, so each tap's swap can
        // be compared in both directions.
        int pencilActive = colour(pencil);
        int eraserPlain = colour(eraser);
        stroke(activity, 50);
        // The default brush paints black on a white canvas.
        assertEquals(Color.BLACK, pixel(activity, 100, 50));

        // The eraser tap swaps both icons away from their first colours.
        eraser.performClick();
        assertNotEquals(pencilActive, colour(pencil));
        assertNotEquals(eraserPlain, colour(eraser));
        stroke(activity, 50);
        // The eraser paints white over the earlier black stroke on the same row.
        assertEquals(Color.WHITE, pixel(activity, 100, 50));

        pencil.performClick();
        assertEquals(pencilActive, colour(pencil));
        assertEquals(eraserPlain, colour(eraser));
        stroke(activity, 80);
        assertEquals(Color.BLACK, pixel(activity, 100, 80));
        // Clear wipes a stroke made after switching back to the pencil, returning that pixel to
        // white.
        find(activity, R.id.imageView5_clear).performClick();
        assertEquals(Color.WHITE, pixel(activity, 100, 80));
    }

    @Test
    public void pickedColourPaintsTheNextStroke() {
        Drawing_Activity activity = open(2);
        find(activity, R.id.imageView2_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the swatch row as its only child, as ColorPickerDialog
        // sets it.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            // Clicks the swatch whose background is exactly red; that click also reports the
            // colour and dismisses the dialog.
            if (((ColorDrawable) swatch.getBackground()).getColor() == Color.RED) {
                swatch.performClick();
            }
        }
        // A swatch tap closes the dialog with no separate confirm step.
        assertFalse(dialog.isShowing());
        stroke(activity, 50);
        assertEquals(Color.RED, pixel(activity, 100, 50));
    }

    @Test
    public void strokeDialogShowsTheWidthAndItsButtonAppliesIt() {
        Drawing_Activity activity = open(3);
        stroke(activity, 50);
        // Row 54 is 4 px from the stroke at y 50 and stays white, so the default width does not
        // reach it.
        assertEquals(Color.WHITE, pixel(activity, 100, 54));

        find(activity, R.id.imageView4_stroke).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.stroke_text);
        // The dialog opens showing the current width, 3, and pressing its button without a change
        // only closes it.
        assertEquals("3", text.getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());

        find(activity, R.id.imageView4_stroke).performClick();
        dialog = ShadowDialog.getLatestDialog();
        text = dialog.findViewById(R.id.stroke_text);
        ((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(20);
        // The label follows the seek bar as soon as progress changes, before the button is
        // pressed.
        assertEquals("10", text.getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());
        stroke(activity, 120);
        // At width 10, y 124 is 4 px from the stroke at y 120 and is now black, unlike the same
        // offset at the default width.
        assertEquals(Color.BLACK, pixel(activity, 100, 124));
    }

    @Test
    public void saveWritesTheDrawingAsPngOrSaysItCouldNot() throws Exception {
        Drawing_Activity activity = open(4);
        stroke(activity, 50);
        // A plain file with the folder's name blocks creation of the save folder, forcing the
        // failure path.
        File folder = new File(Environment.getExternalStorageDirectory(), "Drawing Tutorials");
        folder.getParentFile().mkdirs();
        // createNewFile returning true shows that nothing was at that path before, so the failure
        // comes from this file alone.
        assertTrue(folder.createNewFile());
        find(activity, R.id.imageView1_save).performClick();
        // When saving fails, share then starts nothing.
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        fab(activity, "Share your drawing");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the blocking file gone, save makes the folder and writes exactly one PNG.
        assertTrue(folder.delete());
        find(activity, R.id.imageView1_save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG has the drawing view's width, the stroke's pixel is black and untouched space is
        // white.
        assertEquals(canvas(activity).getWidth(), png.getWidth());
        assertEquals(Color.BLACK, png.getPixel(100, 50));
        assertEquals(Color.WHITE, png.getPixel(100, 100));
    }

    @Test
    public void zoomShowsTheStepOrOnTheLastPageTheDrawing() {
        Drawing_Activity activity = open(0);
        // On a step page the zoom dialog shows the step image.
        assertEquals(BOTTLE, colour(zoomed(activity)));

        // On the result page the zoom shows the user's drawing instead, so the fresh stroke
        // appears black at (100, 50).
        find(activity, R.id.button_prev).performClick();
        stroke(activity, 50);
        Bitmap drawing = ((BitmapDrawable) zoomed(activity).getDrawable()).getBitmap();
        assertEquals(Color.BLACK, drawing.getPixel(100, 50));
        assertEquals(Color.WHITE, drawing.getPixel(100, 100));
    }

    @Test
    public void floatingMenuShowsLicenceRatesSharesAndGoesHome() {
        Drawing_Activity activity = open(0);
        // Waits out the automatic hide first, so that Licence Info can be seen bringing the strip
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, find(activity, R.id.sourceLayout).getVisibility());
        fab(activity, "Licence Info");
        assertEquals(View.VISIBLE, find(activity, R.id.sourceLayout).getVisibility());

        fab(activity, "Rate this app");
        // Rate opens the store's details page for the app's id.
        assertEquals("market://details?id=free.drawing.tuts.objects.iv",
                shadowOf(activity).getNextStartedActivity().getDataString());

        fab(activity, "Share your drawing");
        // Share goes through a chooser; the inner intent has an image type and a stream path that
        // points to an existing file.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        fab(activity, "Home");
        // Home finishes the tutorial screen.
        assertTrue(activity.isFinishing());
    }
}
