/*
 * Reads the device's connectivity. getNetworkType queries the system services for the active
 * connection, and getNetState groups that code into Wi-Fi, 2G, 3G, 4G or none. isNetworkAllowed
 * checks the group against a set of allowed network types. getLocalIpAddress separately finds the
 * device's first non-loopback IPv4 address and returns it Base64-encoded. All methods are static
 * and hold no state.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {

    /**
     * Codes come from getNetworkType. -1 means unmetered, treated as WIFI. Telephony network
     * types are grouped into 2G, 3G or 4G, and LTE is the only type mapped to 4G. 0 and any
     * unlisted code map to NONE.
     */
    public static NetState getNetState(Context context) {
        NetState netState;
        switch (getNetworkType(context)) {
            default:
                netState = NetState.NONE;
                break;
            case -1:
                netState = NetState.WIFI;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netState = NetState.MN2G;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netState = NetState.MN3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netState = NetState.MN4G;
                break;
        }
        return netState;
    }

    /**
     * Returns -1 for an unmetered connection, the telephony network type for a metered one,
     * and 0 when there is no connection.
     */
    public static int getNetworkType(Context context) {
        // Any exception, such as a missing system service, falls through to return 0, the same as
        // no connection.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // A metered network is reported by its telephony type, such as NETWORK_TYPE_LTE
                // for LTE; a metered network whose telephony type is unknown (0) therefore reads
                // as no connection.
                return connectivityManager.isActiveNetworkMetered()
                        ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType() : -1;
            }
        } catch (Exception exception) {
        }
        return 0;
    }

    public static boolean isNetworkAllowed(Context context, int allowedNetTypes) {
        // NONE returns false without consulting allowedNetTypes; each other state has its own
        // AdNetType test, so a 3G connection passes only if is3GAllowed accepts the value.
        NetState netState = getNetState(context);
        boolean allowed = false;
        if (netState != NetState.NONE) {

            if (netState == NetState.WIFI) {

                allowed = AdNetType.isWifiAllowed(allowedNetTypes);

            } else if (netState == NetState.MN2G) {

                allowed = AdNetType.is2GAllowed(allowedNetTypes);

            } else if (netState == NetState.MN3G) {

                allowed = AdNetType.is3GAllowed(allowedNetTypes);

            } else if (netState == NetState.MN4G) {

                allowed = AdNetType.is4GAllowed(allowedNetTypes);

            } else {

                allowed = false;
            }

        }

        return allowed;
    }

    public static String getLocalIpAddress()  {
         String hostAddress = null;
                try {
                    // The labeled break ends both loops at the first non-loopback IPv4 address, so
                    // the result follows interface enumeration order; IPv6 addresses are skipped.
                    search:
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                            if (!inetAddress.isLoopbackAddress()&& (inetAddress instanceof Inet4Address)) {
                               hostAddress = inetAddress.getHostAddress();
                                break search;
                                }
                            }
                        }
                    } catch (Exception exception) {
                        }

                    // A search that finds nothing, or throws (for instance when
                    // getNetworkInterfaces returns null and Collections.list fails), leaves
                    // hostAddress null and gives null here.
                    if (TextUtils.isEmpty(hostAddress)) return null;
                        String base64Address = "";
                            try {
                                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line
                                    // breaks; getBytes uses the platform default charset.
                                    base64Address = Base64.encodeToString(hostAddress.getBytes(), 2);
                                                     } catch(Exception exception) {
                                                        }
    
    
        return base64Address;     

    }
}
