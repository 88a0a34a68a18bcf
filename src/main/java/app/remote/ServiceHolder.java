/*
 * Holds one ApiService in a final field, set once by the constructor.
 */
package app.remote;

public final class ServiceHolder {
    public final ApiService service;

    public ServiceHolder(ApiService service) {
        this.service = service;
    }
}
