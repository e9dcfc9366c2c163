/*
 * Backend replacement (not the app's code): endpoints of physical tests and equipment data (issue 8).
 * Owned paths: member-physical-test*, get-history-record-list, get-history-info
 */
package stubserver;

class PhysicalTestRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
