// Stand-in for an ad-mediation SDK network (an ad SDK, not served): its name and its reporter.
package unnamed;

public interface AdNetwork {

    String name();

    Reporter reporter();

    /** Takes the report of an event. */
    interface Reporter {
        void onReport(String result, long timestamp);
    }
}
