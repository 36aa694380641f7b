// Stand-in for Google Play services' Nearby: the Messages API and its entry point.
package com.google.android.gms.nearby;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.nearby.messages.Messages;

public final class Nearby {
    public static final Api MESSAGES_API = new Api();
    public static final Messages Messages = new Messages();
}
