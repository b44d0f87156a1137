/*
 * Ad answer as parsed from the server: request id, timestamp, a list of ads, and a status holding
 * the code and the counters that event reports echo back.
 */
package f.i.a.model;

import java.util.List;

public class AdResponse {

    public String requestId;
    public long timestamp;
    public List<AdItem> ads;
    public Status status;


    public class Status {

        public int code;
        public int sessionId;
        public int clicks;
        public int impressions;

    }

    public class AdItem {

        public int adId;
        public int adType;
        public int adFormat;
        public String webUrl;
        public String[] imageUrls;
    }
}
