// Stand-in for the ad-mediation SDK's report task (an ad SDK, not served): it holds the module, the
// target networks, the event and its time; a() is where the SDK finishes a report.
package unnamed;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class s06 extends AsyncTask<Object, Void, Object> {

    public final x06.b b;
    public final HashSet<String> c;
    public final JSONObject d;
    public final long e;

    public s06(x06.b moduleId, HashSet<String> targetNetwork, JSONObject jsonEvent, long timestamp) {
        this.b = moduleId;
        this.c = targetNetwork;
        this.d = jsonEvent;
        this.e = timestamp;
    }

    public void a(String result) {
    }
}
