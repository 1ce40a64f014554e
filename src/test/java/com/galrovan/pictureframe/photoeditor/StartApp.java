/*
 * Starts the app the way the launcher would: it asks the package manager for the launch intent of
 * the app's own package, builds that activity through setup and idles. Then it draws the window's
 * decor view into a bitmap and writes it as a PNG under target, named after the activity class.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.galrovan.pictureframe.photoeditor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android does (Application first, then the launcher activity named in
 * the manifest), lets it settle and writes a screenshot of its window: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class isn't an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Waits.idle();

        View root = activity.getWindow().getDecorView();
        // The decor view has its size only after setup and idling; a zero width or height would
        // make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshot-" + launcher.getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // A false return from compress fails the test instead of leaving an unusable file.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
