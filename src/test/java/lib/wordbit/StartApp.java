/*
 * Launches MainActivity under Robolectric with native graphics and passes it a "cover" extra. It
 * walks the decor view tree, prints every visible non-blank text and asserts that at least one was
 * found. It then lays the same tree out at 1080x1920, draws it into an ARGB bitmap and writes that
 * as a PNG under target, printing the absolute path. collectTexts is the recursive walker that
 * fills the list the test prints.
 */
package lib.wordbit;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the launcher Activity in Robolectric, prints the texts of its visible
 * views, and saves a PNG screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launcherShowsItsScreen() throws Exception {
        // Boolean.getBoolean reads a JVM system property, so running with -Dcover=true sends true;
        // an absent or non-"true" property sends false.
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cover", Boolean.getBoolean("cover"))).setup().visible().get();
        // Runs the tasks queued on the main looper so views filled in by posted work hold their
        // text before it is collected.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== Launcher screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println(text);
        }
        assertFalse(texts.isEmpty());

        // Exact measure specs force the tree to 1080x1920 whatever the window reports; measure and
        // layout must both run before draw, or views have no bounds to paint into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE prunes its whole subtree, since its children are never
        // reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only text is skipped, and kept text is stored trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
