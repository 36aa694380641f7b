// Stand-in for Google Play services' Nearby: told of each message that is found or lost.
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {
    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
