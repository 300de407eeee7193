// Stand-in for the ad-mediation SDK's report task (an ad SDK, not served): it holds the module, the
// target networks, the event and its time; onReportFinished() is where the SDK finishes a
// report.
package unnamed;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class AdReportTask extends AsyncTask<Object, Void, Object> {

    public final AdModule.Id moduleId;
    public final HashSet<String> targetNetworks;
    public final JSONObject jsonEvent;
    public final long timestamp;

    public AdReportTask(AdModule.Id moduleId, HashSet<String> targetNetwork, JSONObject jsonEvent, long timestamp) {
        this.moduleId = moduleId;
        this.targetNetworks = targetNetwork;
        this.jsonEvent = jsonEvent;
        this.timestamp = timestamp;
    }

    public void onReportFinished(String result) {
    }
}
