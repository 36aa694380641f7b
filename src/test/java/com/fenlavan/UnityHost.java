package com.fenlavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenlavan.nearby.messageplugin.NearbyMessagePlugin;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Plays what surrounds the app in the tests and the example: Android's launcher, the device and Unity. */
public final class UnityHost {
    /** Starts the activity that the manifest's launcher intent names. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Starts the Nearby plugin as Unity's scripts do, and lets its fragment transaction run. */
    public static NearbyMessagePlugin startPlugin() {
        NearbyMessagePlugin.start();
        UnityPlayer.currentActivity.getFragmentManager().executePendingTransactions();
        return NearbyMessagePlugin.instance;
    }

    /** Robolectric's WifiManager takes the level from ShadowWifiManager's signal percentage, not the RSSI. */
    public static void setWifi(String ipAddress, SupplicantState state) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ipAddress));
        shadowOf(info).setSupplicantState(state);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** What Unity received through UnitySendMessage, in order. */
    public static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage(")) messages.add(item.msg);
        }
        return messages;
    }

    public static String sent(String method, String message) {
        return "UnitySendMessage(NearbyMsgManager, " + method + ", " + message + ")";
    }
}
