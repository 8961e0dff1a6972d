// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.secure;

/** Where the secure entries' names and plain values are kept: not available, so nothing is kept or read. */
public class PreferenceStore {

    public String getValue(String name) {
        throw unavailable();
    }

    public boolean hasData(String name) {
        throw unavailable();
    }

    public String generateName() {
        throw unavailable();
    }

    public void save(String name, String value, boolean hasData) {
        throw unavailable();
    }

    private static IllegalStateException unavailable() {
        return new IllegalStateException("Secure entry store not available");
    }
}
