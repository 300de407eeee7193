// Stand-in for the ad-mediation SDK's registry of networks (an ad SDK, not served).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdNetworkRegistry {

    private static final AdNetworkRegistry INSTANCE = new AdNetworkRegistry();

    private final List<AdNetwork> networks = new CopyOnWriteArrayList<>();

    public static AdNetworkRegistry getInstance() {
        return INSTANCE;
    }

    /** The registered networks; a network registers by adding itself. */
    public List<AdNetwork> networks() {
        return networks;
    }
}
