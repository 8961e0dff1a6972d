/*
 * Returns the text form of the first non-loopback IPv4 address found by walking every network
 * interface and each of its addresses in enumeration order. Any exception, whether from listing
 * interfaces or from reading one address, ends the search with an empty string, and an empty
 * string is also returned when no address qualifies.
 */
package com.telrofen.welcome_sdk.commons.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class NetworkAddressHelper {

    private static int stateB = 1, stateD = 0;

    public static String getLocalIpAddress() {
        stateD = (stateB + 9) % 128;
        try {

            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (interfaces.hasNext()) {
                stateB = (stateD + 11) % 128;
                NetworkInterface networkInterface = interfaces.next();
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    try {
                        stateD = (stateB + 47) % 128;
                        if (!inetAddress.isLoopbackAddress()) {
                            stateB = (stateD + 27) % 128;
                            String sAddr = inetAddress.getHostAddress();
                            boolean isIPv4 = sAddr.indexOf(':') < 0;

                            if (isIPv4) {
                                stateB = (stateD + 15) % 128;
                                stateB = (stateD + 3) % 128;
                                return sAddr;
                            }
                        }
                    } catch (Exception e) {
                        return "";
                    }

                }

            }

        } catch (Exception ignore) {
            return "";
        }

        return "";
    }
}
