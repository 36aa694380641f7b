/*
 * Checks the app's launcher activity and how it handles a Nearby connection failure. The first
 * test launches through the manifest and expects SealUnityActivity to become
 * UnityPlayer.currentActivity, the IGAW session-tracking line to be logged first under its tag,
 * and C2D_MESSAGE to be declared by the app's own package. The second test feeds the plugin a
 * failure that has a resolution, then plays back cancelled and accepted activity results.
 */
package com.fenlavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.fenlavan.global.sealrpg.Manifest;
import com.fenlavan.nearby.messageplugin.NearbyMessagePlugin;
import com.google.android.gms.common.ConnectionResult;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SealUnityActivityTest {
    @Test
    public void launchesTheGameWithItsPermission() throws Exception {
        Activity activity = UnityHost.launch();
        assertTrue(activity instanceof SealUnityActivity);
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("session tracking started for com.fenlavan.global.sealrpg",
                ShadowLog.getLogsForTag("IGAW").get(0).msg);
        assertEquals("com.fenlavan.global.sealrpg",
                activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
    }

    @Test
    public void resolvesAFailedConnectionThroughTheActivity() throws Exception {
        Activity activity = UnityHost.launch();
        NearbyMessagePlugin plugin = UnityHost.startPlugin();
        plugin.ApiInit();
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        plugin.onConnectionFailed(new ConnectionResult(4, resolution));
        // The plugin starts the resolution through the activity under request code 1001, the code
        // the activity result must carry back.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // Clearing the log drops the result that ApiInit already sent, so received() holds only
        // what the activity results send.
        ShadowLog.clear();
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        // A cancelled resolution sends Unity nothing; only RESULT_OK leads to a connection result
        // of 1.
        assertEquals(List.of(), UnityHost.received());
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, null);
        assertEquals(List.of(UnityHost.sent("ReceiveApiConnectionResult", "1")), UnityHost.received());
    }
}
