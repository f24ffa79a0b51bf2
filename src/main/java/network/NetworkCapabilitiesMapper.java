/*
 * Turns a network's capabilities into a list of transport names. Every matching transport is
 * added, in a fixed order, so one network can report several.
 */
package network;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public final class NetworkCapabilitiesMapper {
    /** The names of the network's transports; ["none"] when there is no network or no known transport. */
    public static List<String> fromCapabilities(NetworkCapabilities capabilities) {
        List<String> types = new ArrayList<>();
        // Null capabilities, as when there is no active network, skip straight to the fallback.
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                types.add("wifi");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                // The checks are independent, so a VPN over Wi-Fi gives ["wifi", "vpn"].
                types.add("vpn");
            }
        }
        // Ensures the list is never empty: null input, or only transports not listed above, gives
        // ["none"].
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}
