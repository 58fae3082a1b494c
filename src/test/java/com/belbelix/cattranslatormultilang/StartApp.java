/*
 * Runs the full launch with six seconds of main-looper time, walks the window's views to print
 * each visible text and button, and draws the whole window into a PNG. NATIVE graphics mode makes
 * Canvas drawing produce real pixels, so the saved image shows what was laid out.
 */
package com.belbelix.cattranslatormultilang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredex.commonlib.view.InteractiveImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app with Robolectric as its host: MainActivity runs until the start screen's buttons
 * have come, then what the screen shows is printed and saved to target/start-screen.png. Not part
 * of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds is enough for both the one-second ad load and the wait MainActivityTest sees
        // end by 5500 ms.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Sized to the decor view's laid-out width and height; ARGB_8888 keeps alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        // The quality value has no effect on PNG, which is lossless; the target directory must
        // already exist or the stream fails to open.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/start-screen.png");
    }

    private static void print(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden
        // subtrees are skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof InteractiveImageView) {
            System.out.println("Button: " + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
