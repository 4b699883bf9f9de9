/*
 * The launch method proceeds in order. It optionally points HTTP at a local proxy, grants every
 * permission the package requests, and resolves the launcher activity. It then builds that
 * activity and gives the main looper about two seconds of real time to settle. Finally it walks
 * the decor view to print the visible texts and renders the same view into a PNG. Native graphics
 * mode is what makes the drawing produce real pixels rather than blank bitmaps.
 */
package com.lordenor.myphotomydialer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (bin/start), not a test: it plays the phone's part under Robolectric.
 * It grants the permissions the manifest asks for, as a user would, starts the MAIN/LAUNCHER activity,
 * prints the texts shown and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // When the app.proxyPort system property is set, Java's standard http.proxyHost and
        // http.proxyPort properties route HTTP connections through that port on the local host.
        // This must happen before the activity starts any requests.
        String proxyPort = System.getProperty("app.proxyPort");
        if (proxyPort != null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", proxyPort);
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions lists every permission in the manifest, so no runtime permission
        // check fails during the launch.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first resolved launcher activity is used. An empty result throws here, which ends
        // the run.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // Setting the class name makes the intent explicit to the resolved activity, so the
        // activity receives the same intent a launcher would send.
        main.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Twenty rounds of 100 ms sleep and a looper idle give background work about two seconds
        // to post its results to the screen before anything is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.activityInfo.name + "; the screen shows:");
        print(root);
        // The bitmap takes the decor view's laid-out size. With 360x640dp at xhdpi, a density of
        // 2, that size is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints a depth-first walk of the tree. An invisible or gone view is skipped together with
     * its whole subtree. A TextView contributes its text, and any other view its content
     * description. Empty or missing text prints nothing, but the walk still descends into the
     * view's children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
