package ad.sdk;

/**
 * The ad SDK's settings: debug turns on info logs, strict makes misuse (DeviceUtils.fail) throw instead of only
 * logging, and baseUrl is the ad server when set here (else AdSdk.baseUrl() picks it when the client is built).
 */
public class AdConfig {
    public final boolean debug;
    public final boolean strict;
    public final String baseUrl;

    AdConfig(Builder builder) {
        debug = builder.debug;
        strict = builder.strict;
        baseUrl = builder.baseUrl;
    }

    public static class Builder {
        boolean debug;
        boolean strict;
        String baseUrl;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder strict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
