/*
 * Loads a bitmap from a URL into an ImageView and drops results that have gone stale. Each request
 * stores a token from Clock.now in the shared weak map, keyed by the view. The callback applies a
 * bitmap only if the view still exists and its current token matches, so a newer load or a null
 * url for the same view wins over an older load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageViewLoader {
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map without
     * explicit removal.
     */
    public static final WeakHashMap<ImageView, Long> pendingLoads = new WeakHashMap<>();

    public static WeakHashMap<ImageView, Long> getPendingLoads() {
        return pendingLoads;
    }

    public static class ImageLoadCallback implements ImageLoader.ImageLoadListener {

        public final String url;

        /**
         * Held weakly so that a pending load does not keep its view alive.
         */
        public final WeakReference<ImageView> viewRef;

        public final long token;

        public ImageLoadCallback(String url, ImageView view, long token)  {
            this.url = url;
            this.viewRef = new WeakReference<ImageView>(view);
            this.token = token;
        }

        @Override
        public void onLoadFailed() {
            UcxLogger.debug("Failed to load image for ImageView");
        }

        @Override
        public void onImagesLoaded(Map<String, Bitmap> bitmapMap) {
            ImageView view = this.viewRef.get();
            if (view != null) {
                if (bitmapMap != null && bitmapMap.containsKey(this.url)) {
                    Long pendingLoad = ImageViewLoader.getPendingLoads().get(view);

                    if (pendingLoad != null) {
                        // The tokens differ when loadImage ran again for this view after this
                        // request was made, so the older bitmap is discarded.
                        if (this.token == pendingLoad.longValue()) {
                            view.setImageBitmap(bitmapMap.get(this.url));
                        }
                    }
                }
            }
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            UcxLogger.debug("Attempted to load an image into a null ImageView");
            return;
        }
        // The view is cleared and its token dropped first, so a null url leaves it empty even when
        // an earlier load is still running.
        imageView.setImageDrawable(null);
        pendingLoads.remove(imageView);
        if (url != null) {
            long token = Clock.now();
            pendingLoads.put(imageView, token);
            ImageLoader.loadImages(Arrays.asList(url), new ImageLoadCallback(url, imageView, token));
        }
    }
}
