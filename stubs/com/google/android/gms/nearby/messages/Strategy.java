// Stand-in for Google Play services' Nearby: how long messages and subscriptions last.
package com.google.android.gms.nearby.messages;

public class Strategy {
    private final int ttlSeconds;

    private Strategy(int ttlSeconds) {
        this.ttlSeconds = ttlSeconds;
    }

    public static class Builder {
        private int ttlSeconds;

        public Builder setTtlSeconds(int ttlSeconds) {
            this.ttlSeconds = ttlSeconds;
            return this;
        }

        public Strategy build() {
            return new Strategy(ttlSeconds);
        }
    }
}
