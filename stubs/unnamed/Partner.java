// Stand-in for the Open Measurement SDK's partner (an ad-measurement SDK, not served): a name and a
// version.
package unnamed;

public final class ly5 {

    private final String name;
    private final String version;

    private ly5(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static ly5 b(String name, String version) {
        return new ly5(name, version);
    }
}
