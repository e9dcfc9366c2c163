/*
 * Backend replacement (not the app's code): endpoints of profile, settings, records, lockers, agreements (issue 6).
 * Owned paths: get-member-one, get-treadmill, absent-record, is-can-code, insert-scan-code, reset-password, get-complain-message, get-dep-message, member-complaint, get-all-venue, order-deal, agreement view/download, get-member-cabinet, get-member-cabinet-info
 */
package stubserver;

class MineRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
