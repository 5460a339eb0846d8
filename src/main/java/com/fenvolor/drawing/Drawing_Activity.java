/*
 * Shows a step-by-step drawing guide for one subject in a ViewPager and lets the user copy it with
 * a finger on a painting canvas underneath. onCreate reads the subject name from the launching
 * intent. That name selects which Image_Arrays resource array feeds the pager, and it sets
 * TOTAL_IMAGES to the index of the last page, which is treated as the result page. The prev/next
 * buttons move the pager with wrap-around, then refresh the step label and the source-credit
 * overlay. The inner PaintView keeps finished strokes in an off-screen bitmap, and save() renders
 * that view to a timestamped PNG on external storage. The save button, the zoom dialog on the last
 * page and the share action all call save().
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity that owns the pager, the toolbar, the floating menu and the PaintView; the inner
 * classes read its drawingName and pv fields directly.
 */
public class Drawing_Activity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics; // google firebase analytics

    private InterstitialAd mInterstitial; // interstitial ad - (full screen ad)

    private AdView mAdView; // banner ad - (rectangular shape ad)

    private FloatingActionMenu menuYellow;
    private FloatingActionButton fab1, fab2, fab3, fab4;
    /**
     * Menus to reveal with staggered delays in onCreate; only menuYellow is ever added.
     */
    private List<FloatingActionMenu> menus = new ArrayList<>();
    /**
     * Created as a field, so it binds to the looper of the thread constructing the activity (the
     * main thread), and its delayed runnables run there.
     */
    private Handler mUiHandler = new Handler();


    /**
     * Cached pager index; each handler re-reads it from viewpager before use, so it is not a
     * source of truth between calls.
     */
    private int currentPosition = 0;
    /**
     * Stroke width in pixels applied to the PaintView's paint when the stroke dialog is confirmed;
     * it starts at 3 to match the width set in the PaintView constructor.
     */
    protected float stroke = 3;
    int count = 0;
    /**
     * The inflated stroke dialog layout, shared with the seek bar listener so it can update the
     * label.
     */
    protected View layout;
    protected Dialog dialog;
    /**
     * Pending stroke width chosen in the dialog; it is copied into stroke only when the dialog
     * button is pressed.
     */
    protected int progress;
    ViewPager viewpager;
    RelativeLayout reldraw;
    TextView txtstep;
    ImageView imgcolorpick;
    ImageView imgstroke;
    ImageView imgclear;
    ImageView imgeraser;
    ImageView imgpencil;
    ImageView imgsave;
    ImageView imgzoom;
    ImageView btnback;
    ImageView btnnext;
    ImageView imageView;
    /**
     * The single drawing surface; the toolbar handlers, save() and captureImage() all act on this
     * instance.
     */
    PaintView pv;
    private String fileName;

    /**
     * Index of the last pager page (array length minus one). It is static, so all instances of
     * this activity share one value, and each onCreate overwrites it.
     */
    private static int TOTAL_IMAGES;
    /**
     * Key that selects the step-image array; every branch on it compares with equals(), so it must
     * be non-null before those comparisons run.
     */
    String drawingName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // ---------------------------------------------------

        /* Full screen code - starts here --------------------*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and fullscreen flags are set before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*--------------------------------------------------*/

        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_activity); // drawing activity xml file

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with this key; otherwise extras or drawingName is
        // null and the later equals() calls throw.
        drawingName = extras.getString("Image_Array"); // retrieve the drawing name - bottle, lantern etc

        btnback = findViewById(R.id.button_prev);
        btnnext = findViewById(R.id.button_next);
        reldraw = findViewById(R.id.rell);

        viewpager = findViewById(R.id.view_pagercake); // viewpager id
        txtstep = findViewById(R.id.textView_stepsize); // textview id

        // toolbar items
        imgcolorpick = findViewById(R.id.imageView2_color);
        imgstroke = findViewById(R.id.imageView4_stroke);
        imgclear = findViewById(R.id.imageView5_clear);
        imgeraser = findViewById(R.id.imageView3_eraser);
        imgpencil = findViewById(R.id.imageView1_pencil);
        imgsave = findViewById(R.id.imageView1_save);
        imgzoom = findViewById(R.id.imageView1_zoom);
        // ---------------------------------------------------

        pv = new PaintView(this);
        // PaintView starts in pencil mode, and the pencil icon is set to its active image to
        // match.
        pv.togglePencil(true);
        // Added in code rather than in the layout, so it sits above the layout's earlier children
        // in the same RelativeLayout; initLicenceView brings the credit layout back to the front.
        reldraw.addView(pv);
        imgpencil.setImageResource(R.drawable.brush_active_btn);


        // The adapter reads drawingName lazily, so it must be created after drawingName is
        // assigned above.
        final ImagePagerAdapter adapter = new ImagePagerAdapter();
        /* without the adapter the view pager shows no images */
        viewpager.setAdapter(adapter);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitial = new InterstitialAd(this); // full screen ad
        mInterstitial.setAdUnitId(getResources().getString(R.string.ADMOB_INT_AD)); // ID OF FULL SCREEN AD - INTERSTITIAL AD
        // Loaded up front so it may be ready by the time Home is tapped; isLoaded() is checked at
        // that point.
        mInterstitial.loadAd(new AdRequest.Builder().build());


        menuYellow = findViewById(R.id.menu_yellow); // floating action menu

        /* menus to reveal one by one */
        menus.add(menuYellow);

        // The menu button is hidden without animation here so the delayed showMenuButton(true)
        // below can animate it in.
        menuYellow.hideMenuButton(false);

        int delay = 400; // delay before each menu button shows up
        // Each menu gets its own delay: the first appears after 400 ms, the next after 550 ms, and
        // so on; with the single menu in the list only the 400 ms reveal happens.
        for (final FloatingActionMenu menu : menus) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            // The delay is increased after posting, so the value captured for this menu is
            // unaffected.
            delay += 150;

        }


        // initializing 4 floating action buttons and adding them to the menu

        fab1 = new FloatingActionButton(this);
        fab1.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab1.setLabelText("Home");
        fab1.setImageResource(R.drawable.ic_home);
        menuYellow.addMenuButton(fab1);


        fab2 = new FloatingActionButton(this);
        fab2.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab2.setLabelText("Share your drawing");
        fab2.setImageResource(R.drawable.ic_share);
        menuYellow.addMenuButton(fab2);


        fab3 = new FloatingActionButton(this);
        fab3.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab3.setLabelText("Rate this app");
        fab3.setImageResource(R.drawable.ic_rate);
        menuYellow.addMenuButton(fab3);


        fab4 = new FloatingActionButton(this);
        fab4.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab4.setLabelText("Licence Info");
        fab4.setImageResource(R.drawable.ic_cc);
        menuYellow.addMenuButton(fab4);


        // perform action on click of floating action buttons
        /*
        BEFORE FINISHING THIS ACTIVITY - SHOW INTERSTITIAL AD
        only shows if ad is fully loaded - if it is loaded, shows otherwise not
         */
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown only if already loaded; finish() runs either way, so leaving
                // never waits for an ad.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                finish();
            }
        });


        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });


        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme opens a store app; if no activity handles it,
                // ActivityNotFoundException switches to the same listing as a web URL for a
                // browser.
                String url = "market://details?id=" + getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    url = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            }
        });


        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicence();
            }
        });
        // ---------------------------------------------------

        // PAINT VIEW ONCLICKS
        imgcolorpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPickerDialog();
            }
        });

        imgstroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strokeDialog();
            }
        });

        imgclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wipes the stroke bitmap to white; the in-progress path is replaced too.
                pv.clear();
            }
        });

        imgeraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the paint to CLEAR mode and swaps both toolbar icons so only the eraser
                // shows as active.
                pv.togglePencil(false);
                imgeraser.setImageResource(R.drawable.erase_active_btn);
                imgpencil.setImageResource(R.drawable.brush_btn);
            }
        });

        imgpencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores normal painting and swaps the icons back.
                pv.togglePencil(true);
                imgpencil.setImageResource(R.drawable.brush_active_btn);
                imgeraser.setImageResource(R.drawable.erase_btn);
            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap writes a new timestamped file; because save() deletes files it failed
                // to write, existence alone tells success from failure.
                Toast.makeText(getApplicationContext(), save().exists() ? "Saved" : "Not saved",
                        Toast.LENGTH_SHORT).show();
            }
        });

        imgzoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri myUri; // location of image

                currentPosition = viewpager.getCurrentItem(); // get current position of view pager
                // (current image position)

                AlertDialog.Builder builder = new AlertDialog.Builder(Drawing_Activity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_custom_layout, null);
                PhotoView image = dialogLayout.findViewById(R.id.imageView);

                // On the result page, a fresh PNG of the user's drawing is written and decoded
                // back into the zoom view. If opening or decoding fails, selectedImage stays null
                // and the view is left without an image.
                if (currentPosition == TOTAL_IMAGES) // current position is at last draw image - last step;
                {

                    myUri = Uri.fromFile(save());
                    Bitmap selectedImage = null;
                    try (InputStream in = getContentResolver().openInputStream(myUri)) {
                        selectedImage = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    image.setImageBitmap(selectedImage);

                /* on the last step the dialog shows the user's drawing instead of a step image */

                } else // current position is at any image from array other than last image (last step)
                {
                    // Any other page shows the step image for the same index from the array chosen
                    // by drawingName; a name outside these ten leaves the zoom view without an
                    // image.
                    if (drawingName.equals("bottle")) {
                        image.setImageResource(Image_Arrays.bottle[currentPosition]);
                    } else if (drawingName.equals("high_heel")) {
                        image.setImageResource(Image_Arrays.high_heel[currentPosition]);
                    } else if (drawingName.equals("human_skull")) {
                        image.setImageResource(Image_Arrays.human_skull[currentPosition]);
                    } else if (drawingName.equals("ionic_column")) {
                        image.setImageResource(Image_Arrays.ionic_column[currentPosition]);
                    } else if (drawingName.equals("jack_o_lantern")) {
                        image.setImageResource(Image_Arrays.jack_o_lantern[currentPosition]);
                    } else if (drawingName.equals("lantern")) {
                        image.setImageResource(Image_Arrays.lantern[currentPosition]);
                    } else if (drawingName.equals("leaning_tower_of_pisa")) {
                        image.setImageResource(Image_Arrays.leaning_tower_of_pisa[currentPosition]);
                    } else if (drawingName.equals("lighthouse")) {
                        image.setImageResource(Image_Arrays.lighthouse[currentPosition]);
                    } else if (drawingName.equals("neuschwanstein_castle")) {
                        image.setImageResource(Image_Arrays.neuschwanstein_castle[currentPosition]);
                    } else if (drawingName.equals("open_book")) {
                        image.setImageResource(Image_Arrays.open_book[currentPosition]);
                    }
                }

                // The dialog is built anew on every tap, with a freshly inflated layout.
                builder.setView(dialogLayout);

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = viewpager.getCurrentItem();
                // Example with TOTAL_IMAGES 5: from page 0, previous is -1, so the target becomes
                // 5; from page 3 it becomes 2.
                int previous = currentPosition - 1;
                // before the first step, wrap around to the last one
                int target = previous < 0 ? TOTAL_IMAGES : previous;
                viewpager.setCurrentItem(target);
                // The title and credit overlay are refreshed only from these button handlers and
                // at the end of onCreate; no page-change listener is registered here.
                checkPositionForLicence();
                changeTitle();
            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = viewpager.getCurrentItem();
                int next = currentPosition + 1;
                // loop back to the beginning after the last step
                int target = currentPosition == TOTAL_IMAGES ? 0 : next;
                viewpager.setCurrentItem(target);
                checkPositionForLicence();
                changeTitle();
            }
        });


        // TOTAL_IMAGES is the last valid index, for example 6 for an array of 7 images. Unknown
        // names fall back to the bottle array, matching the adapter's getCount().
        if (drawingName.equals("bottle")) {
            TOTAL_IMAGES = Image_Arrays.bottle.length - 1;

        } else if (drawingName.equals("high_heel")) {
            TOTAL_IMAGES = Image_Arrays.high_heel.length - 1;

        } else if (drawingName.equals("human_skull")) {
            TOTAL_IMAGES = Image_Arrays.human_skull.length - 1;

        } else if (drawingName.equals("ionic_column")) {
            TOTAL_IMAGES = Image_Arrays.ionic_column.length - 1;

        } else if (drawingName.equals("jack_o_lantern")) {
            TOTAL_IMAGES = Image_Arrays.jack_o_lantern.length - 1;

        } else if (drawingName.equals("lantern")) {
            TOTAL_IMAGES = Image_Arrays.lantern.length - 1;

        } else if (drawingName.equals("leaning_tower_of_pisa")) {
            TOTAL_IMAGES = Image_Arrays.leaning_tower_of_pisa.length - 1;

        } else if (drawingName.equals("lighthouse")) {
            TOTAL_IMAGES = Image_Arrays.lighthouse.length - 1;

        } else if (drawingName.equals("neuschwanstein_castle")) {
            TOTAL_IMAGES = Image_Arrays.neuschwanstein_castle.length - 1;

        } else if (drawingName.equals("open_book")) {
            TOTAL_IMAGES = Image_Arrays.open_book.length - 1;

        } else {
            TOTAL_IMAGES = Image_Arrays.bottle.length - 1;

        }

        // The pager starts at page 0, so this shows the credit overlay for three seconds and puts
        // the subject title in the step label.
        checkPositionForLicence();
        changeTitle();

    } // oncreate

    private void changeTitle() {
        // Pages 1 to TOTAL_IMAGES-1 are the numbered steps, so their count is one less than the
        // last index.
        int steps = TOTAL_IMAGES - 1; // for displaying in step position, need to one below that from TOTAL_IMAGES
        currentPosition = viewpager.getCurrentItem();

        // if current page is at first position then display title of chosen drawing
        if (viewpager.getCurrentItem() == 0) {
            String title = getIntent().getStringExtra("Title");
            txtstep.setText(title);

        } // on which step we are or getting our result
        else if (viewpager.getCurrentItem() > 0 && viewpager.getCurrentItem() <= steps) {
            // Example with 6 images: TOTAL_IMAGES is 5 and steps is 4, so page 2 reads "2/4", page
            // 0 shows the title and page 5 shows the result text.
            txtstep.setText(String.valueOf(currentPosition) + "/" + steps);
        } else if (viewpager.getCurrentItem() == TOTAL_IMAGES) {
            txtstep.setText("Your result :"); // last page shows the user's result
        }
    }

    /**
     * Called after every button move: page 0 shows the credit for a while, and any other page
     * hides it at once.
     */
    private void checkPositionForLicence() {
        // if position at 0, then show licence, otherwise hide it
        if (viewpager.getCurrentItem() == 0) {
            showLicence();
        } else {
            initLicenceView(false); // false means to hide licence
        }
    }


    /**
     * Each call posts its own hide after 3000 ms on a new Handler for the calling thread. If this
     * runs twice in a row, the first hide can close the overlay less than three seconds after the
     * second show.
     */
    private void showLicence() {

        initLicenceView(true); // true means to show licence

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() { // after 3 seconds, hide licence info, by sending false
                initLicenceView(false);
            }
        }, 3000);
    }


    private void initLicenceView(boolean show) {
        // Brought to front so the credit sits above the PaintView, which was added to the layout
        // later in onCreate.
        final LinearLayout sourceLayout = findViewById(R.id.sourceLayout);
        sourceLayout.bringToFront();

        // The Author and Link extras are re-read and the views rebuilt on every call, even when
        // only hiding.
        String mauthor = getIntent().getStringExtra("Author");
        TextView authorTextView = findViewById(R.id.sourceAuthor);
        authorTextView.setText(mauthor);


        final String mLink = getIntent().getStringExtra("Link");
        TextView linkTextView = findViewById(R.id.sourceLink);
        linkTextView.setClickable(true);
        // LinkMovementMethod is what makes the anchor produced by Html.fromHtml respond to taps.
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String link = "<a href='" + mLink + "'>LINK</a>";
        linkTextView.setText(Html.fromHtml(link));

        // Visibility is set last, after the texts are in place.
        if (!show) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Feeds the pager one ImageView per step image, picking the array by drawingName with the same
     * bottle fallback as onCreate.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        // image pager adapter - for each viewpager swipe, each imageview is initialised and added to viewpager
        @Override
        public int getCount() {
            // The page count is the array length, so the last page index equals TOTAL_IMAGES as
            // set in onCreate.
            int length = 0;

            if (drawingName.equals("bottle")) {
                length = Image_Arrays.bottle.length;
            } else if (drawingName.equals("high_heel")) {
                length = Image_Arrays.high_heel.length;
            } else if (drawingName.equals("human_skull")) {
                length = Image_Arrays.human_skull.length;
            } else if (drawingName.equals("ionic_column")) {
                length = Image_Arrays.ionic_column.length;
            } else if (drawingName.equals("jack_o_lantern")) {
                length = Image_Arrays.jack_o_lantern.length;
            } else if (drawingName.equals("lantern")) {
                length = Image_Arrays.lantern.length;
            } else if (drawingName.equals("leaning_tower_of_pisa")) {
                length = Image_Arrays.leaning_tower_of_pisa.length;
            } else if (drawingName.equals("lighthouse")) {
                length = Image_Arrays.lighthouse.length;
            } else if (drawingName.equals("neuschwanstein_castle")) {
                length = Image_Arrays.neuschwanstein_castle.length;
            } else if (drawingName.equals("open_book")) {
                length = Image_Arrays.open_book.length;
            } else {
                length = Image_Arrays.bottle.length;
            }

            return length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view == object;
        }


        /* instantiate each item, initialise an imageview, set image and return it */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The shared imageView field is overwritten for every page the pager creates,
            // including off-screen neighbours, so afterwards it holds the most recently built
            // page, not necessarily the visible one.
            imageView = new ImageView(Drawing_Activity.this);// image view for image in some position in view pager
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // smaller image shows in middle, without stretching
            if (drawingName.equals("bottle")) {
                imageView.setImageResource(Image_Arrays.bottle[position]);
            } else if (drawingName.equals("high_heel")) {
                imageView.setImageResource(Image_Arrays.high_heel[position]);
            } else if (drawingName.equals("human_skull")) {
                imageView.setImageResource(Image_Arrays.human_skull[position]);
            } else if (drawingName.equals("ionic_column")) {
                imageView.setImageResource(Image_Arrays.ionic_column[position]);
            } else if (drawingName.equals("jack_o_lantern")) {
                imageView.setImageResource(Image_Arrays.jack_o_lantern[position]);
            } else if (drawingName.equals("lantern")) {
                imageView.setImageResource(Image_Arrays.lantern[position]);
            } else if (drawingName.equals("leaning_tower_of_pisa")) {
                imageView.setImageResource(Image_Arrays.leaning_tower_of_pisa[position]);
            } else if (drawingName.equals("lighthouse")) {
                imageView.setImageResource(Image_Arrays.lighthouse[position]);
            } else if (drawingName.equals("neuschwanstein_castle")) {
                imageView.setImageResource(Image_Arrays.neuschwanstein_castle[position]);
            } else if (drawingName.equals("open_book")) {
                imageView.setImageResource(Image_Arrays.open_book[position]);
            } else {
                imageView.setImageResource(Image_Arrays.bottle[position]);
            }
            // The view itself is returned as the page key, and destroyItem casts it back to remove
            // it.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    // --------------------------------

    public void strokeDialog() {
        // Builds the stroke dialog. The seek bar works in half-pixel units: its value is twice the
        // width. For example, stroke 3 starts the bar at 6, and moving it to 15 gives progress 7
        // (integer division), which is shown and applied on OK.
        dialog = new Dialog(Drawing_Activity.this);
        //without top title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //layout for inner canvas
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.stroke_dialog,
                findViewById(R.id.dialog_root_element));
        SeekBar seekBar = layout.findViewById(R.id.dialog_seekbar);
        // Thumb offset of 9.5 dp converted to pixels for this screen.
        seekBar.setThumbOffset(convertDipToPixels(9.5f));
        seekBar.setProgress((int) stroke * 2);
        // progress is pre-set so pressing the button without touching the bar keeps the current
        // width.
        progress = (int) stroke;

        setTextView(layout, String.valueOf(Math.round(stroke)));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            } // Does nothing

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            } // Does nothing

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress1,
                                          boolean fromUser) {

                // Integer halving maps odd bar values down, so 14 and 15 both give 7.
                progress = progress1 / 2;
                setTextView(layout, "" + progress);
            }
        });

        Button button = layout.findViewById(R.id.dialog_button);
        // The listener reads the shared progress field at click time.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the progress field as it is at click time, so the last drag position wins.
                stroke = progress;
                pv.paint.setStrokeWidth(stroke);
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.show();
    }


    private void showColorPickerDialog() {
        // The dialog is opened with white as its initial colour, whatever the current paint colour
        // is; the chosen colour goes straight to the PaintView's paint.
        ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE,
                new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        pv.setColor(color);
                    }
                });
        dialog.show();
    }


    /**
     * Looks up the label inside the given layout, so it works on the dialog's inflated view rather
     * than the activity's content.
     */
    protected void setTextView(View layout, String str) {
        TextView t = layout.findViewById(R.id.stroke_text);
        t.setText(str);
    }

    private int convertDipToPixels(float dip) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Multiplies by the display density and truncates; for example, density 2.0 and 9.5 dp
        // give 19 px.
        float fpixels = metrics.density * dip;
        return (int) (fpixels);
    }

    /**
     * Finished strokes are committed into bmp through canvas, while the stroke in progress lives
     * in path and is drawn live in onDraw. bgImage is a blank layer composited beneath bmp.
     */
    private class PaintView extends View {

        private Bitmap bgImage;
        private Bitmap bmp;
        private Canvas canvas;
        private Path path;
        private Paint bmpPaint;
        private Paint paint;
        private int colour;
        protected Boolean pencil;
        /**
         * Minimum movement in pixels, on either axis, before a move extends the path; smaller
         * jitters are ignored.
         */
        private static final float TOUCH_TOLERANCE = 0.8f;
        private float mX, mY;
        private Context context;

        /**
         * The paint starts black, round-capped and 3 px wide, matching the activity's stroke
         * field.
         */
        private PaintView(Context context) {
            super(context);
            setDrawingCacheEnabled(true);
            this.context = context;
            colour = Color.BLACK;
            path = new Path();
            bmpPaint = new Paint();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(colour);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(3);
        }


        /**
         * Fresh bitmaps are allocated at the new size on every size change, replacing any previous
         * strokes. canvas exists only after this first runs, so touchUp and clear depend on the
         * view having been laid out.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Created transparent, and nothing shown here draws into it, so it adds nothing
            // visible.
            bgImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            canvas = new Canvas(bmp);
        }

        private void touchStart(float x, float y) {
            // Starts a new stroke at the touch point and records it as the last point for
            // smoothing.
            path.reset();
            path.moveTo(x, y);
            mX = x;
            mY = y;
        }

        private void touchUp() {
            // Closes the stroke at the last accepted point, commits it to bmp, then resets the
            // path so onDraw stops drawing it live.
            path.lineTo(mX, mY);
            canvas.drawPath(path, paint);
            path.reset();
        }

        private void touchMove(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);

            // Each accepted move adds a quadratic curve with the previous point as control and the
            // midpoint as end. For example, from mX 10 to x 20 the curve ends at 15, which smooths
            // the line.
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;

            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(x, y);
                    // A synthetic move offset by exactly TOUCH_TOLERANCE passes the threshold, so
                    // a tap without movement still leaves a small dot.
                    touchMove(x + TOUCH_TOLERANCE, y + TOUCH_TOLERANCE);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    invalidate();
                    break;
            }
            // Returning true for every event keeps this view receiving the rest of the gesture's
            // move and up events.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // White is painted first, so pixels cleared by the eraser in bmp show as white on
            // screen and in saved images.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bgImage, 0, 0, bmpPaint);
            canvas.drawBitmap(bmp, 0, 0, bmpPaint);
            // The in-progress path is drawn on top until touchUp commits it.
            canvas.drawPath(path, paint);
        }

        protected void togglePencil(Boolean b) {
            if (b) {
                paint.setXfermode(null);
                pencil = true;
            } else {
                // CLEAR mode makes the pixels along the path transparent when committed to bmp,
                // which shows the white underneath; the paint colour has no visible effect in this
                // mode.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                pencil = false;
            }
        }

        /**
         * Also stored in colour so getColor can report it without reading the paint.
         */
        public void setColor(int color) {
            paint.setColor(color);
            this.colour = color;
        }

        protected int getColor() {
            return colour;
        }

        protected void clear() {
            path = new Path();
            // Fills bmp opaque white and redraws bgImage over it; canvas must already exist, which
            // requires a prior onSizeChanged.
            canvas.drawColor(Color.WHITE);
            if (bgImage != null)
                canvas.drawBitmap(bgImage, 0, 0, null);
            invalidate();
        }

    }

    /* renders the paint view into a PNG file on external storage and returns that file */
    private File save() {

        // Uses the view's laid-out size; before layout both are zero, and createBitmap rejects
        // zero dimensions with an exception.
        int width = pv.getWidth();
        int height = pv.getHeight();
        Calendar cal = Calendar.getInstance();

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        // draw() runs onDraw, so the PNG includes the white background and any stroke still in
        // progress.
        pv.draw(canvas);

        File sdCardDirectory = Environment.getExternalStorageDirectory();
        File image = new File(sdCardDirectory, getString(R.string.app_name));
        // Creates the folder named after the app under the external storage root, with any missing
        // parents.
        image.mkdirs();

        // The millisecond timestamp gives each save its own name, so repeated saves add files
        // rather than overwrite.
        String fileName = "image" + cal.getTimeInMillis() + ".png";
        File file = new File(image, fileName);

        // A file that could not be written is deleted, so callers tell failure by its absence.
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                // compress reports failure by returning false; throwing sends that case to the
                // same catch, which deletes the partial file.
                throw new IOException("PNG not written");
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        // Asks the media scanner to index the path so galleries can list the image; the completion
        // listener does nothing.
        MediaScannerConnection.scanFile(Drawing_Activity.this,
                new String[]{file.getPath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {

                    }
                });

        return file;
    }

    public void share() {
        // Writes a new PNG each time and returns early if the write failed, so no share sheet
        // opens.
        File file = save();
        if (!file.exists()) {
            return;
        }

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        Uri imageUri = Uri.fromFile(file);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(i, "Share image using"));

    }

    /**
     * Renders the PaintView into a fixed 1200 by 1200 bitmap, whatever the view's size. The scan
     * request is issued before the file is written, and a failed write is only printed, so the
     * returned file may be missing or partial.
     */
    private File captureImage() {
        Calendar cal = Calendar.getInstance();

        Bitmap bmp = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        pv.draw(canvas);

        File sdCardDirectory = Environment.getExternalStorageDirectory();
        File image = new File(sdCardDirectory, getString(R.string.app_name));
        image.mkdirs();


        String fileName = "image" + cal.getTimeInMillis() + ".png";
        File file = new File(image, fileName);
        MediaScannerConnection.scanFile(Drawing_Activity.this,
                new String[]{file.getPath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {

                    }
                });

        OutputStream os;
        try {
            os = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

}
