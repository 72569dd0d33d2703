/*
 * Launches the app with native graphics and prints the texts of the shown views depth-first, in
 * child order. It then saves the window as a PNG to be looked at by eye, and it asserts nothing.
 */
package com.galmero.omok;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: Robolectric, the app's host here, launches Omok as the phone would. Prints
 * the screen's texts in order and draws the screen to target/omok-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OmokStart {
    @Test
    public void start() throws IOException {
        View screen = Host.start().getWindow().getDecorView();
        // Runs the main looper for zero time, so tasks already posted run before the texts are
        // read and the screen is drawn.
        Host.wait(0);
        print(screen);

        // The bitmap is ARGB_8888 at the decor view's laid-out size; a width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/omok-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }

    static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so no text inside it
        // prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so the launcher's button labels print here too.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
