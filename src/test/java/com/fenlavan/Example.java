/*
 * Drives the app end to end under Robolectric, as the game's scripts would. It launches the
 * manifest's launcher activity, fakes a SIM country and a connected Wi-Fi link, and runs the
 * Nearby plugin through init, subscribe, publish and disable. It then asks the country and Wi-Fi
 * plugins and prints every UnitySendMessage logged for Unity; the system properties sim, message,
 * defaultCountry and levels override the inputs.
 */
package com.fenlavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.SupplicantState;
import android.telephony.TelephonyManager;

import com.fenlavan.nearby.messageplugin.NearbyMessagePlugin;
import com.lannono.common.CountryPlugin;
import com.lannono.common.WifiPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: plays Unity's part as the game's C# scripts do, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = UnityHost.launch();
        // The SIM country is set before GetCountryCode runs because the plugin prefers it over the
        // locale and the default.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimCountryIso(System.getProperty("sim", "kr"));
        UnityHost.setWifi("192.168.0.2", SupplicantState.COMPLETED);

        NearbyMessagePlugin plugin = UnityHost.startPlugin();
        plugin.ApiInit();
        plugin.Subscribe();
        plugin.PublishMessage(System.getProperty("message", "hello"));
        String country = new CountryPlugin(activity).GetCountryCode(System.getProperty("defaultCountry", "US"));
        int level = new WifiPlugin(activity).GetRssi(Integer.getInteger("levels", 5));
        plugin.ApiDisable();

        for (String message : UnityHost.received()) System.out.println("Unity received " + message);
        System.out.println("CountryPlugin.GetCountryCode: " + country);
        System.out.println("WifiPlugin.GetRssi: " + level);
    }
}
