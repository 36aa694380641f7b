/*
 * Runs the Nearby plugin against the in-process Messages stub and compares the ordered
 * UnitySendMessage log with what Unity should receive. Before each test the launcher activity
 * starts and becomes Unity's current activity, which the plugin needs when UnityHost creates it.
 */
package com.fenlavan.nearby.messageplugin;

import static com.fenlavan.UnityHost.received;
import static com.fenlavan.UnityHost.sent;
import static org.junit.Assert.assertEquals;

import com.fenlavan.UnityHost;
import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each test ends with ApiDisable, as the Nearby medium lives on across tests. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMessagePluginTest {
    private static final String CONNECTED = sent("ReceiveApiConnectionResult", "1");
    private static final String FAILED = sent("ReceiveApiConnectionResult", "2");

    private NearbyMessagePlugin plugin;

    @Before
    public void startPlugin() throws Exception {
        UnityHost.launch();
        plugin = UnityHost.startPlugin();
    }

    @Test
    public void connectsDisconnectsAndReconnects() {
        plugin.ApiEnable();
        plugin.ApiInit();
        plugin.onConnectionFailed(new ConnectionResult(7, null));
        plugin.ApiDisable();
        plugin.PublishMessage("hi");
        plugin.ApiEnable();
        plugin.ApiDisable();
        assertEquals(List.of(CONNECTED, sent("ReceiveApiConnectionResult", "0"), FAILED, CONNECTED), received());
    }

    @Test
    public void publishesAndSubscribes() {
        plugin.Subscribe();
        // Before ApiInit there is no connected client, so Subscribe and this publish each send a
        // failure, and early is never delivered.
        plugin.PublishMessage("early");
        plugin.ApiInit();
        plugin.Subscribe();
        // The surrounding spaces are trimmed, so Unity finds and later loses hello, not the raw
        // text.
        plugin.PublishMessage(" hello ");
        // Disabling withdraws the published message, and the listener hears it as lost.
        plugin.ApiDisable();
        plugin.Subscribe();
        plugin.PublishMessage("late");
        plugin.ApiEnable();
        plugin.PublishMessage("unheard");
        plugin.Subscribe();
        plugin.Unsubscribe();
        // Unheard is found only once and never lost, because Unsubscribe runs before ApiDisable
        // withdraws it.
        plugin.ApiDisable();
        assertEquals(List.of(FAILED, FAILED, CONNECTED, sent("ReceiveFindMessages", "hello"),
                sent("ReceiveLostMessages", "hello"), FAILED, FAILED, CONNECTED,
                sent("ReceiveFindMessages", "unheard")), received());
    }
}
