/*
 * Builds a MAIN/LAUNCHER intent scoped to the app's own package, resolves it through the package
 * manager, then reuses the same intent with the resolved class set to create the activity, so the
 * activity sees the intent a launcher would send. NATIVE graphics mode is what lets the decor view
 * draw real pixels into the bitmap.
 */
package com.fenvolor.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what a phone's launcher does, under Robolectric. It resolves the MAIN/LAUNCHER
 * activity from the package manager, drives it to resumed and writes what its window shows to
 * target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match, so an app with no launcher activity fails here with
        // IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> activityClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass,
                launcher.setClassName(context, info.activityInfo.name)).setup().get();
        // Drains tasks queued on the main looper during setup, so their work is done before the
        // window is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // A zero width or height from an unlaid-out view would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; its screen is in target/screen.png");
    }
}
