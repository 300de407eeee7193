// Stand-in for the Open Measurement SDK's partner (an ad-measurement SDK, not served): a name and a
// version.
package unnamed;

public final class Partner {

    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
