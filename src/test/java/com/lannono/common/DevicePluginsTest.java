/*
 * Checks the country and Wi-Fi plugins against Robolectric's shadowed telephony and Wi-Fi
 * services, one fallback at a time.
 */
package com.lannono.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.SupplicantState;
import android.telephony.TelephonyManager;

import com.fenlavan.UnityHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countryCodeTakesSimThenLocaleThenDefault() {
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
        CountryPlugin plugin = new CountryPlugin(app);
        sim.setSimCountryIso("kr");
        assertEquals("kr", plugin.GetCountryCode("jp"));
        // With an empty SIM country the code comes from the locale, which gives US under
        // Robolectric's default qualifiers.
        sim.setSimCountryIso("");
        assertEquals("US", plugin.GetCountryCode("jp"));
        // The qualifier en names no country, so the default argument jp is returned.
        RuntimeEnvironment.setQualifiers("en");
        assertEquals("jp", plugin.GetCountryCode("jp"));
    }

    @Test
    public void wifiLevelNeedsAnAddressAndALink() throws Exception {
        WifiPlugin plugin = new WifiPlugin(app);
        // Robolectric computes the level from this percentage, not from the RSSI; with 5 levels
        // the expected level is 2.
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        UnityHost.setWifi("192.168.0.2", SupplicantState.COMPLETED);
        assertEquals(2, plugin.GetRssi(5));
        // An all-zero address counts as no link, so the level is 0 even though the supplicant has
        // completed.
        UnityHost.setWifi("0.0.0.0", SupplicantState.COMPLETED);
        assertEquals(0, plugin.GetRssi(5));
        // A real address is not enough either: a disconnected supplicant also yields 0.
        UnityHost.setWifi("192.168.0.2", SupplicantState.DISCONNECTED);
        assertEquals(0, plugin.GetRssi(5));
    }
}
