/*
 * Reports the strength of the current Wi-Fi connection as a level from 0 to numberOfLevels - 1,
 * using the platform's RSSI bucketing. It returns 0 when there is no IPv4 address or the
 * supplicant is not connected or obtaining an address. A result of 0 therefore cannot tell "no
 * connection" apart from the weakest signal.
 */
package com.lannono.common;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiPlugin {

    private Context context = null;

    public WifiPlugin(Context c) {
        this.context = c;
    }

    final int MIN_RSSI = -100;
    final int MAX_RSSI = -55;

    public int GetRssi(int numberOfLevels) {
        WifiManager manager = GetManager();
        WifiInfo info = manager.getConnectionInfo();
        NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(info.getSupplicantState());
        // An IP address of 0 means no IPv4 address is assigned yet.
        if(info.getIpAddress() == 0 || 
            (detailedState != NetworkInfo.DetailedState.CONNECTED && detailedState != NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
            return 0;
        }
        int rssi = info.getRssi();
        // With numberOfLevels 5, a very strong signal gives 4 and a very weak one gives 0.
        return manager.calculateSignalLevel(rssi, numberOfLevels);
    }


    private WifiManager GetManager()
    {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
}
