/*
 * Runs the app once from its launcher against StubServer and prints the four tab labels of
 * MainActivity. It also prints the simple class name of the fragment in R.id.content and writes
 * the whole window as a PNG under target/start. Native graphics mode is what lets root.draw paint
 * real pixels. The qualifiers fix the screen at 360×640 dp at xhdpi, so the picture has a fixed
 * size.
 */
package com.pribenix.stickerimoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README: mvn -B test -Pstart), not part of the test run: launches the app as
 * its host would against the stand-in server, prints what MainActivity shows and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            AppHost.prepareDevice();
            MainActivity main = AppHost.launchToMain();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
            System.out.println("MainActivity shows tabs: " + label(main, R.id.txtHome) + " | " + label(main, R.id.txtStatus)
                    + " | " + label(main, R.id.txtWallet) + " | " + label(main, R.id.txtProfile));
            System.out.println("Fragment in view: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
            View root = main.getWindow().getDecorView();
            // The bitmap takes the decor view's current size, so the window must already be laid
            // out, since createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start/main.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            // The server is stopped in finally, so a failing launch does not leave it running.
            server.stop();
        }
    }

    /**
     * Expects each id to be a TextView in MainActivity's layout; a missing view throws.
     */
    private static String label(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
