/*
 * Launches one activity under Robolectric and saves what its window shows. The class name and the
 * string extras come from system properties and build the launching Intent. setup() takes the
 * activity through start-up, and the main looper is pumped so posted work lands. writePng then
 * draws the decor view into a bitmap and compresses it to PNG.
 */
package silent.certificatemaker.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): Robolectric stands in for the device, starts the activity named
 * by -Dactivity (default the launcher) with the string extras of -Dextras ("key=value,key=value")
 * and writes a PNG of its window to -Dout (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "SplashExit.activities.FirstSplashActivity");
        // Names that don't start with "silent." get the package prefix, so the default becomes
        // silent.certificatemaker.com.SplashExit.activities.FirstSplashActivity; asSubclass throws
        // if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(name.startsWith("silent.") ? name
                : "silent.certificatemaker.com." + name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // An unset property splits to one empty entry, which has no '=' and is skipped; the key
        // ends at the first '=', so "a=b=c" puts "b=c" under key "a".
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Image loads (Glide) finish on their own threads and post back to the main looper.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give such loads about one second to arrive before the screen
            // is drawn.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        File out = new File(System.getProperty("out", "target/screen.png")).getAbsoluteFile();
        writePng(activity.getWindow().getDecorView(), out);
        System.out.println("Screen of " + type.getSimpleName() + " written to " + out);
    }

    /** Draws a laid-out view into a PNG file. */
    public static void writePng(View view, File out) throws Exception {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
