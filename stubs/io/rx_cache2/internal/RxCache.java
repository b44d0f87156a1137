// Stand-in for RxCache (io.rx_cache2.internal.RxCache): only its options builder is configured by the app.
package io.rx_cache2.internal;

public class RxCache {
    public static class Builder {
        public boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean use) {
            useExpiredDataIfLoaderNotAvailable = use;
            return this;
        }
    }
}
