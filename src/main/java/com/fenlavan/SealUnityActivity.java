/*
 * Unity player activity that starts automatic session tracking when created, and passes activity
 * results on to the Nearby plugin fragment found by its tag.
 */
package com.fenlavan;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.igaworks.IgawCommon;

public class SealUnityActivity extends MessagingUnityPlayerActivity {
            @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        	IgawCommon.autoSessionTracking(getApplication());
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Keeps only the low 16 bits, so a code of 0x103E9 becomes 0x3E9 (1001) and still matches
		// the plugin's resolve request code.
		requestCode &= 0xffff;

		// The tag is the one NearbyMessagePlugin.start() uses; if the plugin was never started,
		// the result is dropped.
		Fragment container = getFragmentManager().findFragmentByTag("NearbyMessagePlugin");

		if (container != null) {
			container.onActivityResult(requestCode, resultCode, data);
		}
	}
}
