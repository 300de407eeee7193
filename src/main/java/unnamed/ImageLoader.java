/*
 * Fetches a list of URLs through ImageBatchDownloader, decodes each response body into a Bitmap
 * and reports the bitmaps in a map keyed by URL. A failed batch, or any body that does not decode,
 * is reported once through onLoadFailed, and no partial map is delivered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads images with ImageBatchDownloader and decodes them; the listener is called on the main
 * thread.
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void onLoadFailed();

        void onImagesLoaded(Map<String, Bitmap> bitmapMap);
    }

    public static void loadImages(List<String> urls, final ImageLoadListener listener) {
        new ImageBatchDownloader(urls, new BatchCallback<HttpResponseBody>() {
            @Override
            public void onComplete(Map<String, HttpResponseBody> results) {
                Map<String, Bitmap> bitmaps = new HashMap<>();
                for (Map.Entry<String, HttpResponseBody> entry : results.entrySet()) {
                    // Each result must carry a body; its whole content array is decoded.
                    byte[] content = entry.getValue().getContent();
                    // decodeByteArray returns null for bytes it cannot decode as an image, so one
                    // such entry fails the whole load even if the others decoded; for example, 3
                    // URLs with 1 bad body give one onLoadFailed and no onImagesLoaded.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                    if (bitmap == null) {
                        listener.onLoadFailed();
                        return;
                    }
                    bitmaps.put(entry.getKey(), bitmap);
                }
                listener.onImagesLoaded(bitmaps);
            }

            @Override
            public void onFailure() {
                listener.onLoadFailed();
            }
        }, 0).startDownloads();
    }
}
