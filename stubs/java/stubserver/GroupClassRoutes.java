/*
 * Backend replacement (not the app's code): endpoints of group classes (issue 4).
 * Owned paths: api-class/get, get-detail, get-seat-detail, set-about-record, get-venue-detail, api-coach/get-coach-detail
 */
package stubserver;

class GroupClassRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
