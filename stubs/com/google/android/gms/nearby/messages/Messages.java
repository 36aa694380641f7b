// Stand-in for Google Play services' Nearby Messages: one medium in this process stands in for the radios.
package com.google.android.gms.nearby.messages;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class Messages {
    /**
     * These static sets form one medium shared by every client in the process, and they outlive
     * tests and activities.
     */
    private static final Set<Message> published = new LinkedHashSet<>();
    private static final Set<MessageListener> subscribers = new LinkedHashSet<>();

    /**
     * The stub ignores the strategy, so publications and subscriptions never expire here, unlike
     * Nearby, which ends them when their TTL runs out.
     */
    public PendingResult<Status> publish(GoogleApiClient client, Message message, Strategy strategy) {
        if (!ready(client)) return result(false);
        published.add(message);
        for (MessageListener listener : new ArrayList<>(subscribers)) listener.onFound(message);
        return result(true);
    }

    public PendingResult<Status> unpublish(GoogleApiClient client, Message message) {
        if (!ready(client)) return result(false);
        if (published.remove(message)) {
            for (MessageListener listener : new ArrayList<>(subscribers)) listener.onLost(message);
        }
        return result(true);
    }

    public PendingResult<Status> subscribe(GoogleApiClient client, MessageListener listener, Strategy strategy) {
        if (!ready(client)) return result(false);
        subscribers.add(listener);
        for (Message message : new ArrayList<>(published)) listener.onFound(message);
        return result(true);
    }

    public PendingResult<Status> unsubscribe(GoogleApiClient client, MessageListener listener) {
        if (!ready(client)) return result(false);
        subscribers.remove(listener);
        return result(true);
    }

    private static boolean ready(GoogleApiClient client) {
        return client != null && client.isConnected();
    }

    private static PendingResult<Status> result(boolean success) {
        return new PendingResult<>(new Status(success));
    }
}
