package unnamed;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * Static holder for the OM state: the downloaded script, a readiness flag and the partner from
 * Partner.createPartner. All of it is shared process-wide.
 */
public class OmSdkManager {
    public static boolean sdkReady = false;
    public static String scriptSource = "";
    public static Partner partner;
    /** Where init downloads the measurement script; the system property "omsdk.script.url" sets it. */
    public static String scriptUrl = System.getProperty("omsdk.script.url", "https://cdn.aralego.net/omsdk/Service/omsdk-v1.js");


    public static String referenceData = "ucfunnel reference data";

    public static String getReferenceData() {
        return referenceData;
    }

    public static String injectScript(String scriptContent) {
        UcxLogger.debug("injectScript");
        String returnVal = scriptContent;
        // Until the download finishes, scriptSource is empty and the content comes back unchanged.
        // Any exception from the injector also leaves it unchanged.
        if(!scriptSource.equals("")){
            try {
                returnVal =  ScriptInjector.injectScriptContentIntoHtml(scriptSource, scriptContent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return returnVal;
    }

   public static void init(final Context context) {
       initWithCallback(context, null);
   }

    public static void initWithCallback(Context context, final InitCallback callback) {
        try {
            // When Omid is already active, nothing below runs: no download and no new partner.
            if (Omid.isActive()) {
                return;
            }

            UcxLogger.debug("Start init OM!!");
            Omid.activate(context);
            UcxLogger.debug("Omid init success:" + Omid.isActive());
            // The download is asynchronous, so isReady() stays false until onScriptLoaded runs. A
            // failed download delivers an empty string, which leaves sdkReady false, while
            // injectScript keeps passing content through.
            TaskExecutor.execute(new ScriptDownloadTask(new ScriptDownloadTask.ScriptDownloadCallback() {
                @Override
                public void onScriptLoaded(String content) {
                    UcxLogger.debug("finish download JS SDK");
                    scriptSource = content;
                    sdkReady = !content.isEmpty();
                }
            }), scriptUrl);
            // Assigned right after the download is scheduled, so partner can be set while the
            // script is still missing.
            partner = Partner.createPartner("Ucfunnel", "2.0.21-ff");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static class ScriptDownloadTask extends AsyncTask<String, Void, String> {

        public interface ScriptDownloadCallback {
            void onScriptLoaded(String content);
        }

        public ScriptDownloadCallback callback;

        public ScriptDownloadTask(ScriptDownloadCallback callback){
            this.callback = callback;
        }

        @Override
        public String doInBackground(String... uris) {
            String scriptContent = "";
            // Only the first URI is used. A null array or a null first entry yields an empty
            // script.
            if (uris == null || uris[0] == null) {
                return scriptContent;
            }

            String downloadUri = uris[0];
            UcxLogger.debug("try to get SDK:" + downloadUri);
            AndroidHttpClient client = null;
            try {
                client = HttpClientFactory.create();
                HttpGet get = new HttpGet(downloadUri);
                HttpResponse response = client.execute(get);
                // A null response or entity is thrown into the catch below, so every failure ends
                // in the same empty result.
                if (response != null && response.getEntity() != null) {
                    HttpResponseBody res = new HttpResponseBody(response);
                    byte[] content = res.getContent();
                    // Decoded with the platform default charset.
                    scriptContent = new String(content);
                } else {
                    throw new IOException("Obtained null response from video url: " + downloadUri);
                }
            } catch (Exception e) {
                UcxLogger.debug("Failed to download video: " + e.getMessage());
            } finally {
                // Close the client when it finished all tasks.
                if (client != null) {
                    client.close();
                }
            }
            return scriptContent;
        }

        @Override
        public void onPostExecute(String script) {
            if (isCancelled()) {
                onCancelled();
            } else {
                callback.onScriptLoaded(script);
            }
        }
    }

    public static String getScriptSource() {
        return scriptSource;
    }

    public static Partner getPartner() {
        return partner;
    }

    public interface InitCallback {
    }

    public static boolean isReady(){
        return sdkReady;
    }
}
