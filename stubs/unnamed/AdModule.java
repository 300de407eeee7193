// Stand-in for the ad-mediation SDK's module types (an ad SDK, not served).
package unnamed;

public final class x06 {

    /** A module id. */
    public static final class b {
    }
}
