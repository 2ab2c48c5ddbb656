/*
 * Walks the device's interfaces and their addresses in the order they are enumerated, and returns
 * the first address of the requested family as text. Interfaces that are down or loopback are
 * skipped whole, and loopback addresses are also skipped one by one. No interfaces, no match or a
 * SocketException all give "".
 */
package com.selbeto.health.util.subutil.utilcode.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Network information.
 */
public final class NetworkUtils {

    private NetworkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The first non-loopback address of an interface that is up: IPv4 when useIPv4 is true,
     * otherwise IPv6 in upper case without the zone suffix. "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null, not an empty enumeration, when the device has no
            // interfaces.
            if (nis == null) {
                return "";
            }
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // isUp and isLoopback can throw SocketException, which ends the whole scan with
                // "".
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIPv4) {
                            return hostAddress;
                        }
                    } else if (!isIPv4) {
                        // A link-local address carries its zone after '%', so "fe80::a1b2%wlan0"
                        // becomes "FE80::A1B2".
                        int index = hostAddress.indexOf('%');
                        return index < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, index).toUpperCase();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
