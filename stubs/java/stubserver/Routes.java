/*
 * Backend replacement (not the app's code): a group of endpoints.
 */
package stubserver;

public interface Routes {
    void register(BackendServer server);
}
