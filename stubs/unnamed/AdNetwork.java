// Stand-in for an ad-mediation SDK network (an ad SDK, not served): its name and its reporter.
package unnamed;

public interface c06 {

    String d();

    a u();

    /** Takes the report of an event. */
    interface a {
        void o(String result, long timestamp);
    }
}
