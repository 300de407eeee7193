/*
 * Reports one ad event as an asynchronous task. The background step returns the stored JSON event
 * as a string. On completion, that string goes to the reporter of each registered ad network whose
 * name is in the target set, together with the event timestamp.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportRequestTask extends AdReportTask {
    public ReportRequestTask(AdModule.Id moduleId, HashSet<String> targetNetwork, JSONObject jsonEvent, long timestamp) {
        super(moduleId, targetNetwork, jsonEvent, timestamp);
    }

    @Override
    public void onReportFinished(String result) {
        // Results are dispatched to the matching networks before super.onReportFinished runs.
        dispatchResult(result);
        super.onReportFinished(result);
    }

    /**
     * The params are ignored; the result depends only on jsonEvent.
     */
    public String buildResult(Object... params) {
        return jsonEvent.toString();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return buildResult(params);
    }

    public final void dispatchResult(String result) {
        AdNetworkRegistry registry = AdNetworkRegistry.getInstance();
        // When getInstance() returns null, nothing is dispatched, but super.onReportFinished
        // still runs.
        if (registry != null) {
            for (AdNetwork network : registry.networks()) {
                if (targetNetworks.contains(network.name())) {
                    network.reporter().onReport(result, timestamp);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        onReportFinished((String) result);
    }

}
