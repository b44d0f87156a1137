/*
 * Checks the Mine tab's in-house banner against the requests and events the backend logged in its
 * State. mineBanner opens the main screen, selects tab index 4 and waits until the count of
 * "/v1/ads" requests goes past the count taken before launch; then it returns the banner slot.
 * requests and adEvents read st.events while holding the lock on st, the same lock the second test
 * takes to empty and refill st.ads. Both tests measure events against a size taken before they
 * act, so entries left by earlier tests are skipped. The first test expects an impression event of
 * type 1, then a click event of type 2 for the same ad id.
 */
package com.jf.house.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.adlib.ui.ADWebViewActivity;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.main.AHMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import f.i.a.ad.banner.BannerView;

/** The in-house banner ad on the Mine tab, served and counted by the ad server part of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private AHMainActivity main;

    /** Opens the main screen and taps the Mine tab; returns its banner slot once the ad server has answered. */
    private FrameLayout mineBanner(State st) {
        // The count is taken before the screen exists, so the wait below only passes on an ads
        // request made by this screen.
        int asked = requests(st);
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(300);
        main.jf_ac_main_tablayout.getTabAt(4).select();
        Driver.until(() -> requests(st) > asked, 10000);
        // The request being logged does not mean the answer has reached the slot yet, so more time
        // is idled before the slot is read.
        Driver.idle(500);
        return main.findViewById(R.id.mine_ads_layout_top);
    }

    private static int requests(State st) {
        synchronized (st) {
            // Requests are matched by exact path; count() gives a long, which is narrowed to int
            // for the comparisons.
            return (int) st.events.stream().filter(e -> e.path().equals("/v1/ads")).count();
        }
    }

    /** The ad events the server logged, as sent. */
    private static List<JsonObject> adEvents(State st) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            // Each "/v1/event" entry carries its payload as a JSON string in the "data" attribute,
            // which is parsed into an object in log order.
            st.events.stream().filter(e -> e.path().equals("/v1/event")).forEach(e -> out.add(JsonParser.parseString(e.attrs().get("data")).getAsJsonObject()));
        }
        return out;
    }

    @Test
    public void theMineTabShowsTheServedBannerAndReportsItsImpression() {
        Driver.login();
        State st = Driver.backend().state();
        // Events logged from here on start at index before, so get(before) is the first event this
        // test caused.
        int before = adEvents(st).size();
        FrameLayout slot = mineBanner(st);
        assertEquals(View.VISIBLE, slot.getVisibility());
        BannerView banner = (BannerView) slot.getChildAt(0);
        Driver.until(() -> adEvents(st).size() > before, 10000);
        JsonObject impression = adEvents(st).get(before);
        assertEquals(1, impression.get("type").getAsInt());
        int adId = impression.get("adId").getAsInt();
        // The impression's adId must belong to an ad that the backend actually holds.
        assertTrue(st.ads.stream().anyMatch(a -> a.id() == adId));
        // The banner's page url is built from the backend's base url and the ad id, for example ad
        // 5 gives baseUrl + "/files/ad_5.html".
        assertEquals(Driver.backend().baseUrl() + "/files/ad_" + adId + ".html", banner.getAdWebUrl());

        banner.performClick();
        // The click must add one more event after the impression, so the wait is for more than
        // before + 1 events.
        Driver.until(() -> adEvents(st).size() > before + 1, 10000);
        JsonObject click = adEvents(st).get(before + 1);
        assertEquals(List.of(2, adId), List.of(click.get("type").getAsInt(), click.get("adId").getAsInt()));
        // The click starts the ad's web screen; follow gives that started screen, and its WebView
        // must have loaded the banner's url.
        ADWebViewActivity page = (ADWebViewActivity) Driver.follow(main).get();
        assertEquals(banner.getAdWebUrl(), shadowOf(page.webView).getLastLoadedUrl());
    }

    /** With nothing to serve the ad server answers 204; the loader reports it as an error and the slot is hidden. */
    @Test
    public void aFailedLoadLeavesTheBannerHidden() {
        Driver.login();
        State st = Driver.backend().state();
        List<State.Ad> ads;
        synchronized (st) {
            // The ads are copied before the list is cleared, so the finally block can restore them
            // for later tests that share this State.
            ads = new ArrayList<>(st.ads);
            st.ads.clear();
        }
        try {
            FrameLayout slot = mineBanner(st);
            // An empty answer must leave the slot GONE with no banner view added.
            assertEquals(View.GONE, slot.getVisibility());
            assertEquals(0, slot.getChildCount());
        } finally {
            synchronized (st) {
                st.ads.addAll(ads);
            }
        }
    }
}
