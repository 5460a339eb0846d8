/*
 * Runs the app's main screen: a two-column grid of ten drawing subjects, a navigation drawer,
 * banner, interstitial and rewarded video ads, and a storage permission request. onCreate wires
 * these up, fills imagesArray, and marks each row locked or unlocked from a reward value stored
 * per position in the SQLite helper. Tapping a row either launches Drawing_Activity with that
 * subject's extras or, when its stored value is 1, records the position in itempos and offers a
 * rewarded video. onRewarded then writes the reward for itempos and swaps that row's lock overlay
 * for a transparent one. Each database read or write opens a fresh helper through
 * retrieveDBInstance and closes it afterwards.
 */
package com.fenvolor.drawing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Serves as the ClickListener handed to ImageAdapter, so grid taps arrive in itemClicked together
 * with the adapter position.
 */
public class ScrollingActivity extends AppCompatActivity implements ClickListener {

    /**
     * Holds the application package name for other code to read; it stays null until an onCreate
     * of this activity sets it.
     */
    public static String PACKAGE_NAME ;
    private DrawerLayout drawer;
    private RecyclerView recyclerView;
    private ImageAdapter pAdapter;
    /**
     * Backing list given to pAdapter. Index i here is also the row position, the key passed to
     * rewardValue, and the index into Image_Arrays.names and icons, so all of these must keep the
     * same order.
     */
    private List<Images> imagesArray = new ArrayList<>();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Position of the locked row whose rewarded video is pending. onRewarded credits whatever
     * value is here when the reward arrives, and it starts at row 0.
     */
    private int itempos = 0;
    private RelativeLayout main;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // The ads SDK is initialized with the app id before any ad object below is created or
        // loaded.
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));

        // A rewarded ad is fetched at start so that one may already be loaded when the first
        // locked row is tapped.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();

        PACKAGE_NAME = getApplicationContext().getPackageName();

        mAdView = findViewById(R.id.adView);
        // The banner loads a plain request built with no extra options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INT_AD));

        AdRequest interRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

            }
        });

        // This listener keeps a rewarded ad queued: it reloads after a close, after completion and
        // after a reward. A failed load only shows a toast.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                    // Records the reward for the pending row. objectId is itempos and the value is
                    // the amount the ad reports, written through a freshly opened helper that is
                    // closed straight after.
                    Rewards rewardobj = new Rewards();
                    rewardobj.setObjectId(itempos);
                    rewardobj.setRewardValue(reward.getAmount());
                    SQLiteDBHelper dbHelper = retrieveDBInstance();
                    dbHelper.updateRewardsValue(rewardobj);
                    dbHelper.close();
                // Rebuilds the pending row with a transparent overlay and refreshes only that row,
                // so the unlock shows without checkLockItem running again.
                imagesArray.set(itempos,new Images(Image_Arrays.names[itempos],Image_Arrays.icons[itempos], R.drawable.transparent));
                pAdapter.notifyItemChanged(itempos);
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Toast.makeText(getBaseContext(), "There are no ads available for you at the moment. Please try later again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoCompleted() {
                loadRewardedVideoAd();
            }
        });


        // The toolbar becomes the support action bar, and home is enabled so the drawer toggle can
        // show its indicator there.
        final Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's home button to the drawer; both overrides only call through to
        // super.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
            }

            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
            }
        };

        drawer.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        // syncState sets the indicator to match whether the drawer is currently open or closed.
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // The item is marked checked before dispatch and unchecked again at the end, so no
            // menu entry stays highlighted after the drawer closes.
            navigationView.setCheckedItem(item.getItemId());
            int id = item.getItemId();
            if (id == R.id.nav_about_us) {
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(intent);
            } else if (id == R.id.nav_more_apps) {
                moreapps();
            } else if (id == R.id.nav_rate_app) {
                // Tries the store app's market scheme first and, when no app handles it, opens the
                // web listing for the same package.
                final String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else if (id == R.id.nav_share_app) {
                        // Shares plain text made of the share_text string plus the web store link
                        // for this package, with share_text also as the subject, through a
                        // chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareText = getString(R.string.share_text) + " http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(shareIntent, "Share via"));

            }else if(id == R.id.nav_privacy){
                Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
                startActivity(intent);
            }else if(id == R.id.nav_exit){
                exitDialog();
            }
            if (item.isChecked()) {
                item.setChecked(false);
            }
                // Every branch ends here: the drawer closes and true is returned so the selection
                // counts as handled.
                drawer.closeDrawers();
                return true;
            }
        });


        recyclerView = findViewById(R.id.recycler_view);

        // The adapter is built over the still-empty imagesArray and gets this activity as its
        // click listener; the list is filled just below.
        pAdapter = new ImageAdapter(imagesArray,this);
        pAdapter.setClickListener(this);
        // Two columns lay the ten subjects out in five rows.
        int numberOfColumns = 2;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(pAdapter);
        // populateImageDetails must run before checkLockItem, which only walks the rows already in
        // imagesArray; on an empty list it would have nothing to check.
        populateImageDetails();
        checkLockItem();
        // A full refresh once the list is filled, so the grid draws all ten rows.
        pAdapter.notifyDataSetChanged();

        // Write storage permission is requested on each onCreate when it is not already granted.
        if (!checkPermission()) {
            requestPermission();
        }

    }

    /**
     * Rebuilds each row from Image_Arrays by index and chooses its overlay from the stored reward:
     * 2 or more gives transparent, anything lower gives lock. For example, stored values 0 and 1
     * both keep the lock, while 2 clears it. Each row costs one database open and close through
     * rewardValue.
     */
    public void checkLockItem(){
        for (int i=0; i<imagesArray.size(); i++){
            int reward = rewardValue(i);
            if (reward >= 2) {
                imagesArray.set(i,new Images(Image_Arrays.names[i],Image_Arrays.icons[i], R.drawable.transparent));
                pAdapter.notifyItemChanged(i);
            }else {
                imagesArray.set(i, new Images(Image_Arrays.names[i],Image_Arrays.icons[i], R.drawable.lock));
                pAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Requests a new rewarded ad with the unit id from resources. It is called at start, on every
     * grid tap, and after a reward, close or completion.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ADMOB_REWARDED_AD),
                new AdRequest.Builder().build());
    }

    /**
     * Creates the helper, runs createDataBase, then opens it. An IOException from creation ends
     * the app with an Error. An SQLException from opening is only printed, and the helper is still
     * returned. The caller owns the returned helper and must close it.
     */
    public SQLiteDBHelper retrieveDBInstance (){
        SQLiteDBHelper dbHelper = new SQLiteDBHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create drb");
        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return dbHelper;
    }

    /**
     * Adds ten rows, each starting with the lock overlay, in the order that the position checks in
     * itemClicked and the Image_Arrays indexes expect.
     */
    private void populateImageDetails() {
            Images objMapper = new Images("Bottle", R.drawable.bottle, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("High Heel", R.drawable.high_heel, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Human Skull", R.drawable.human_skull, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Ionic Column", R.drawable.ionic_column, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Jack O Lantern", R.drawable.jack_o_lantern, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Lantern", R.drawable.lantern, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Leaning Tower Of Pisa", R.drawable.leaning_tower_of_pisa, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Lighthouse", R.drawable.lighthouse, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Neuschwanstein Castle", R.drawable.neuschwanstein_castle, R.drawable.lock);
            imagesArray.add(objMapper);

            objMapper = new Images("Open Book", R.drawable.open_book, R.drawable.lock);
            imagesArray.add(objMapper);

    }

    /**
     * Reads the stored reward value for one row position through a short-lived helper that is
     * closed before returning.
     */
    public int rewardValue(int pos){
        SQLiteDBHelper dbHelper = retrieveDBInstance();
        int value = dbHelper.getRewardValue(pos);
        dbHelper.close();
        return value;
    }

    /**
     * Shows the custom confirm dialog for a locked row; its yes button starts the rewarded video.
     */
    public void showdialog(){
        ViewDialog alert = new ViewDialog();
        alert.showDialog(ScrollingActivity.this, "Locked item! \n Watch video in order to unlock this item");
    }

    /**
     * Stores the pending row so that onRewarded can credit it.
     */
    public void itemPosition(int pos){
       itempos = pos;
    }

    /**
     * Every tap first starts a new rewarded ad request. Positions 0 to 9 match the rows added in
     * populateImageDetails; any other position does nothing.
     */
    @Override
    public void itemClicked(View view, int position) {
        loadRewardedVideoAd();
            // Every branch follows one pattern. A stored value of exactly 1 shows the dialog and
            // records the position; any other value opens Drawing_Activity with the subject key,
            // title, author and source link. For example, a tap on row 3 whose value is 1 sets
            // itempos to 3, and a reward then unlocks row 3.
            if (position == 0) {
                if (rewardValue(0) == 1) {
                    showdialog();
                    // itempos is set after showdialog returns. The dialog has only been displayed
                    // at that point, so the position is in place before its yes button can be
                    // pressed.
                    itemPosition(0);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    // The Image_Array extra carries a key equal to the subject's drawable name,
                    // here bottle for row 0.
                    intent.putExtra("Image_Array", "bottle");
                    intent.putExtra("Title", "Bottle");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-bottle");
                    startActivity(intent);
                }
            } else if (position == 1) {
                if (rewardValue(1) == 1) {
                    showdialog();
                    itemPosition(1);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "high_heel");
                    intent.putExtra("Title", "High Heel");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-high-heel-shoe");
                    startActivity(intent);
                }
            } else if (position == 2) {
                if (rewardValue(2) == 1) {
                    showdialog();
                    itemPosition(2);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "human_skull");
                    intent.putExtra("Title", "Human Skull");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-human-skull");
                    startActivity(intent);
                }
            } else if (position == 3) {
                if (rewardValue(3) == 1) {
                    showdialog();
                    itemPosition(3);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "ionic_column");
                    intent.putExtra("Title", "Ionic Column");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-the-ionic-column");
                    startActivity(intent);
                }
            } else if (position == 4) {
                if (rewardValue(4) == 1) {
                    showdialog();
                    itemPosition(4);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "jack_o_lantern");
                    intent.putExtra("Title", "Jack O Lantern");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-jack-o-lantern");
                    startActivity(intent);
                }
            } else if (position == 5) {
                if (rewardValue(5) == 1) {
                    showdialog();
                    itemPosition(5);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "lantern");
                    intent.putExtra("Title", "Lantern");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-lantern");
                    startActivity(intent);
                }
            } else if (position == 6) {
                if (rewardValue(6) == 1) {
                    showdialog();
                    itemPosition(6);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "leaning_tower_of_pisa");
                    intent.putExtra("Title", "Leaning Tower Of Pisa");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-the-leaning-tower-of-pisa");
                    startActivity(intent);
                }
            } else if (position == 7) {
                if (rewardValue(7) == 1) {
                    showdialog();
                    itemPosition(7);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "lighthouse");
                    intent.putExtra("Title", "Lighthouse");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-lighthouse");
                    startActivity(intent);
                }
            } else if (position == 8) {
                if (rewardValue(8) == 1) {
                    showdialog();
                    itemPosition(8);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "neuschwanstein_castle");
                    intent.putExtra("Title", "Neuschwanstein Castle");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-the-neuschwanstein-castle");
                    startActivity(intent);
                }
            } else if (position == 9) {
                if (rewardValue(9) == 1) {
                    showdialog();
                    itemPosition(9);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "open_book");
                    intent.putExtra("Title", "Open Book");
                    intent.putExtra("Author", "Mira Castell");
                    intent.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-an-open-book");
                    startActivity(intent);
                }
            }
        }

    /**
     * Back first closes an open drawer; with the drawer closed, it asks to quit instead of
     * finishing directly.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            exitDialog();
        }
    }

    /**
     * An inner class, so its button handler can call showRewardedVideo on the enclosing activity.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String msg){
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back or an outside tap cannot dismiss it; only its two buttons
            // close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button btnyes = dialog.findViewById(R.id.btn_ok);
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showRewardedVideo does nothing when no ad is loaded yet, so the dialog just
                    // closes and the row stays locked.
                    showRewardedVideo();
                    dialog.dismiss();
                }
            });

            Button btnno = dialog.findViewById(R.id.btn_no);
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void exitDialog(){
        // The positive button finishes this activity. The negative button opens the store listing
        // the same way the drawer's rate entry does, and leaves the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Are You Sure You Want To Quit?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        builder.show();
    }

    /**
     * Returns true only when write external storage permission is granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Opens a store search for the publisher named in the developer_name string resource, in the
     * browser when no store app is there.
     */
    private void moreapps(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.developer_name))));
        }

    }

    /**
     * Shows the rewarded ad only when one is loaded; the reward itself arrives later in
     * onRewarded.
     */
    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }


    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The rewarded ad follows the activity lifecycle: it resumes here, and pauses and is
        // destroyed in the matching callbacks below.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
