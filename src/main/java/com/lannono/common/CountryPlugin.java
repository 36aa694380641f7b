/*
 * Resolves a country code by trying the SIM's country ISO first, then the country of the current
 * locale, then the caller's default. Each source is used only if it is non-null and non-empty. For
 * example, an empty SIM ISO with locale country "FR" returns "FR". The letter case can differ by
 * source, because the SIM ISO is usually lowercase and the locale country uppercase.
 */
package com.lannono.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryPlugin {

    private Context context = null;

    public CountryPlugin(Context c) {
        this.context = c;
    }

    public String GetCountryCode(String defaultCode) {
        String countryCode = getSimCountryIso();
        if (isNullOrEmpty(countryCode)) {
            countryCode = getLocaleCountry();
            if (isNullOrEmpty(countryCode)) {
                // May be null if the caller passes null.
                countryCode = defaultCode;
            }
        }
        return countryCode;
    }

    private String getSimCountryIso() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returning null here makes GetCountryCode fall through to the locale country.
        if (manager == null) return null;
        return manager.getSimCountryIso();
    }

    private String getLocaleCountry() {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) return null;
        return locale.getCountry();
    }

    private boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
