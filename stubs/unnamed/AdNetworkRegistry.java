// Stand-in for the ad-mediation SDK's registry of networks (an ad SDK, not served).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b16 {

    private static final b16 INSTANCE = new b16();

    private final List<c06> networks = new CopyOnWriteArrayList<>();

    public static b16 g() {
        return INSTANCE;
    }

    /** The registered networks; a network registers by adding itself. */
    public List<c06> a() {
        return networks;
    }
}
