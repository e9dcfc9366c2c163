/*
 * Backend replacement (not the app's code): endpoints of private lessons (issue 5).
 * Owned paths: api-coach/get-coach, get-new-coach-detail, api-private/*, tencent-card, member-template
 */
package stubserver;

class PrivateLessonRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
