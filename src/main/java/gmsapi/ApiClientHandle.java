/*
 * Each constructor call adds the new client to the static set while holding the set's lock, so
 * allClients gains every client built.
 */
package gmsapi;

import java.util.HashSet;
import java.util.Set;

/** A client of the sign-in API; every client built is in allClients. */
public class ApiClientHandle {
    public static final Set<ApiClientHandle> allClients = new HashSet<>();

    public ApiClientHandle() {
        synchronized (allClients) {
            allClients.add(this);
        }
    }
}
