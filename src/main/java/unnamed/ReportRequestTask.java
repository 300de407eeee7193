package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportRequestTask extends s06 {
    public ReportRequestTask(x06.b moduleId, HashSet<String> targetNetwork, JSONObject jsonEvent, long timestamp) {
        super(moduleId, targetNetwork, jsonEvent, timestamp);
    }

    @Override
    public void a(String result) {
        // Results are dispatched to the matching c06 entries before super.a runs.
        dispatchResult(result);
        super.a(result);
    }

    public String buildResult(Object... params) {
        return d.toString();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return buildResult(params);
    }

    public final void dispatchResult(String result) {
        b16 registry = b16.g();
        // When b16.g() returns null, nothing is dispatched, but super.a still runs.
        if (registry != null) {
            for (c06 network : registry.a()) {
                if (c.contains(network.d())) {
                    network.u().o(result, e);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast holds because doInBackground returns the String from buildResult.
        a((String) result);
    }

}
