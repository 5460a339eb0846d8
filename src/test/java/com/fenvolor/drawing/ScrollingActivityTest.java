/*
 * Tests for the grid screen: tile layout, lock overlays chosen from stored reward values,
 * unlocking by reward video, the navigation drawer and the quit dialog. Static helpers start the
 * screen, advance frames, reach a tile's view and write a reward straight into the database; the
 * tutorial tests share start, idle and tile. The database file stays in place across activities
 * within one test, so a restarted screen sees an earlier unlock.
 */
package com.fenvolor.drawing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode lets idle's frame drawing really render the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollingActivityTest {

    private static final String STORE = "details?id=free.drawing.tuts.objects.iv";

    /**
     * Shared entry point for both test classes; after it returns, the next started intent a caller
     * reads comes from its own action.
     */
    static ScrollingActivity start() {
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        idle(activity);
        // The storage permission request is the first activity that the screen starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(activity).getAction());
        return activity;
    }

    /** Lets the screen draw frames for a second, so that animations such as the drawer's end. */
    static void idle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the activity must already be laid out,
        // because a zero size makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static View tile(ScrollingActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // This holder is null for a position that has not been laid out; the tests reach all ten
        // tiles, so every one is laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int overlay(ScrollingActivity activity, int position) {
        ImageView overlay = tile(activity, position).findViewById(R.id.overlay);
        // Compares by the resource id the overlay drawable was made from, so assertions name the
        // lock or transparent drawable directly.
        return shadowOf(overlay.getDrawable()).getCreatedFromResId();
    }

    /**
     * createDataBase leaves an existing copy alone, so this works whether or not the file was
     * already copied; the update only changes rows that already exist.
     */
    private static void store(int position, int value) throws Exception {
        SQLiteDBHelper helper = new SQLiteDBHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        helper.openDataBase();
        Rewards rewards = new Rewards();
        rewards.setObjectId(position);
        rewards.setRewardValue(value);
        helper.updateRewardsValue(rewards);
    }

    private static Intent nextStarted(ScrollingActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void pick(ScrollingActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation so it is open at once; the item action must then
        // close it, which is checked after idle lets the close animation end.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void startShowsTenTilesInTwoColumnsWithStoredOverlaysAndAsksForStorage() {
        ScrollingActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Open Book", ((TextView) tile(activity, 9).findViewById(R.id.name)).getText());
        for (int i = 0; i < 10; i++) {
            // On a fresh database tiles 0 to 4 show the transparent overlay and tiles 5 to 9 the
            // lock.
            assertEquals(i < 5 ? R.drawable.transparent : R.drawable.lock, overlay(activity, i));
        }
        // The permission is requested on start, before any tile is tapped.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void freeTileOpensItsTutorialWithItsExtras() {
        ScrollingActivity activity = start();
        tile(activity, 2).performClick();
        // A free tile starts Drawing_Activity directly, passing the array name, title, author and
        // link as string extras.
        Intent intent = nextStarted(activity);
        assertEquals(Drawing_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("human_skull", intent.getStringExtra("Image_Array"));
        assertEquals("Human Skull", intent.getStringExtra("Title"));
        assertEquals("Mira Castell", intent.getStringExtra("Author"));
        // Only the link's ending is checked, so its host part can change freely.
        assertTrue(intent.getStringExtra("Link").endsWith("how-to-draw-a-human-skull"));
    }

    @Test
    public void lockedTileAsksForAVideoAndNoOrOkWithoutAnAdKeepsItLocked() {
        ScrollingActivity activity = start();
        // Tile 6 is locked, so the tap opens the video prompt and starts no tutorial.
        tile(activity, 6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString()
                .startsWith("Locked item!"));
        assertNull(nextStarted(activity));
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());

        tile(activity, 6).performClick();
        // OK with no ad delivered shows nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle(activity);
        assertEquals(R.drawable.lock, overlay(activity, 6));
        // The tile stays locked, with its stored value still 1, the value that asks for a video.
        assertEquals(1, activity.rewardValue(6));
    }

    @Test
    public void rewardUnlocksTheTappedTileAtOnceAndAfterARestart() {
        ScrollingActivity activity = start();
        tile(activity, 5).performClick();
        // Delivers an ad whose reward is 2; after OK that number becomes the tile's stored value
        // and removes the lock at once.
        MobileAds.getRewardedVideoAdInstance(activity).deliverAd(() -> 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle(activity);
        assertEquals(R.drawable.transparent, overlay(activity, 5));
        assertEquals(2, activity.rewardValue(5));

        // A second start reads the same database file, so the unlock persists and the tap opens
        // the tutorial.
        ScrollingActivity restarted = start();
        assertEquals(R.drawable.transparent, overlay(restarted, 5));
        tile(restarted, 5).performClick();
        assertEquals("lantern", nextStarted(restarted).getStringExtra("Image_Array"));
    }

    @Test
    public void storedValueDecidesOverlayAndTap() throws Exception {
        // Stored 0 shows the lock even on tile 0, which is free by default, and stored 3 removes
        // it from tile 8, which is locked by default.
        store(0, 0);
        store(8, 3);
        ScrollingActivity activity = start();
        assertEquals(R.drawable.lock, overlay(activity, 0));
        assertEquals(R.drawable.transparent, overlay(activity, 8));
        // Only a stored 1 asks for a video; 0 still opens the tutorial.
        tile(activity, 0).performClick();
        assertEquals("bottle", nextStarted(activity).getStringExtra("Image_Array"));
        tile(activity, 8).performClick();
        assertEquals("neuschwanstein_castle", nextStarted(activity).getStringExtra("Image_Array"));
    }

    @Test
    public void tapWithNoAdToLoadShowsTheNoAdsToast() {
        ScrollingActivity activity = start();
        // Even a free tile's tap shows the no-ads toast when no ad has loaded.
        tile(activity, 1).performClick();
        assertEquals("There are no ads available for you at the moment. Please try later again.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        ScrollingActivity activity = start();
        // Each pick opens the drawer and checks that it closed, so every item must both act and
        // close the drawer.
        pick(activity, R.id.nav_about_us);
        assertEquals(new ComponentName(activity, AboutActivity.class), nextStarted(activity).getComponent());
        pick(activity, R.id.nav_privacy);
        assertEquals(new ComponentName(activity, PrivacyActivity.class), nextStarted(activity).getComponent());
        pick(activity, R.id.nav_more_apps);
        assertEquals("market://search?q=pub:Fenvolor", nextStarted(activity).getDataString());
        pick(activity, R.id.nav_rate_app);
        assertEquals("market://" + STORE, nextStarted(activity).getDataString());
        // Share goes through a chooser, and the inner intent's text is the share string, a space
        // and the store's web address.
        pick(activity, R.id.nav_share_app);
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text) + " http://play.google.com/store/apps/"
                + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        pick(activity, R.id.nav_exit);
        // Exit only shows the quit dialog; it does not finish the screen by itself.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backClosesTheDrawerThenAsksToQuitAndOkFinishes() {
        ScrollingActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer and shows no quit dialog, and the next back
        // asks to quit.
        activity.onBackPressed();
        idle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure You Want To Quit?", shadowOf(quit).getMessage());
        // The positive button confirms quitting and finishes the screen.
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsAndQuitDialogRateOpenTheBrowserWhenNoStoreAppIsThere() {
        ScrollingActivity activity = start();
        // With checkActivities on, starting an intent that no activity handles fails, and only a
        // browser for http is registered here, so the store scheme has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        pick(activity, R.id.nav_more_apps);
        // More apps falls back to the store's web search.
        assertEquals("http://play.google.com/store/search?q=pub:Fenvolor", nextStarted(activity).getDataString());
        activity.onBackPressed();
        // The negative button of the quit dialog is the rate action, and it also falls back to the
        // web details page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(activity);
        assertEquals("http://play.google.com/store/apps/" + STORE, nextStarted(activity).getDataString());
    }

    @Test
    public void aboutAndPrivacyShowTheirTextAndUpReturns() {
        ScrollingActivity activity = start();
        pick(activity, R.id.nav_about_us);
        // Built from the intent the drawer started, as the system would build it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(activity)).setup().get();
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.about_text)).getText().toString());
        // The declared Up parent is the grid screen, so Up returns there.
        assertEquals(ScrollingActivity.class.getName(),
                about.getSupportParentActivityIntent().getComponent().getClassName());
        about.onBackPressed();
        assertTrue(about.isFinishing());

        pick(activity, R.id.nav_privacy);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, nextStarted(activity)).setup().get();
        // Only a fragment is checked, so rewording the rest of the privacy text keeps this
        // passing.
        assertTrue(((TextView) privacy.findViewById(R.id.privacy_text)).getText().toString()
                .contains("on your device"));
    }
}
