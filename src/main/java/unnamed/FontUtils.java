package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a font from the app's assets on a TextView. Each asset is loaded once.
 */
public final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    public static void applyFont(TextView view, String assetPath) {
        Typeface typeface;
        synchronized (CACHE) {
            typeface = CACHE.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), assetPath);
                CACHE.put(assetPath, typeface);
            }
        }
        view.setTypeface(typeface);
    }
}
