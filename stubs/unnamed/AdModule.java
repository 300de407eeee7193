// Stand-in for the ad-mediation SDK's module types (an ad SDK, not served).
package unnamed;

public final class AdModule {

    /** A module id. */
    public static final class Id {
    }
}
