/*
 * Backend replacement (not the app's code): endpoints of start, venue choice, account, payment (issue 3).
 * Owned paths: advertising/*, user-statics, gain-com-about-data, verify-login-status, get-course-data, create-code, login, login-code, set-party-landing, set-bink-member, retrieve-password, sign-up, mallogin, api-payment/*
 */
package stubserver;

class StartRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
