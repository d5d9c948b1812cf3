/*
 * Turns endpoint strings into request addresses by identity, returning each one unchanged.
 */
package api;

public final class ApiUrls {
    public static final class Endpoints {
        /** The address of an endpoint: the endpoint strings the callers pass are whole addresses. */
        public static String url(String endpoint) {
            return endpoint;
        }
    }
}
