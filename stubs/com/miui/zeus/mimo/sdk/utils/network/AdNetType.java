// Stand-in for the Mimo SDK's allowed-network mask (com.miui.zeus.mimo.sdk.utils.network.AdNetType):
// one bit per network class.
package com.miui.zeus.mimo.sdk.utils.network;

public final class AdNetType {
    public static final int WIFI = 1;
    public static final int MN2G = 2;
    public static final int MN3G = 4;
    public static final int MN4G = 8;

    public static boolean isWifiAllowed(int mask) { return (mask & WIFI) != 0; }
    public static boolean is2GAllowed(int mask) { return (mask & MN2G) != 0; }
    public static boolean is3GAllowed(int mask) { return (mask & MN3G) != 0; }
    public static boolean is4GAllowed(int mask) { return (mask & MN4G) != 0; }
}
