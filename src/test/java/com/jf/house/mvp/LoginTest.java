/*
 * Checks silent login and request signing from the app side. Driver.login must store the token,
 * user id and user info; clearing the token and logging in again on the same device yields the
 * same uid but a new token. A wrong stored token makes the main screen's user request come back
 * with the backend's error toast. The headers from GetSignUtil must name the user and device; the
 * code helper sends a raw GET to coin_detail with given headers and returns the JSON "code" field.
 */
package com.jf.house.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonParser;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.house.Driver;
import com.jf.house.ui.activity.main.AHMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import backend.State;

/** Silent login through MainPresenter, as the splash does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresTokenAndTheSameDeviceGetsTheSameUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        State.User user = Driver.login();
        assertEquals(user.token, DataHelper.getStringSF(ctx, "token"));
        assertEquals(String.valueOf(user.uid), DataHelper.getStringSF(ctx, "user_id"));
        assertNotNull(DataHelper.getDeviceData(ctx, "login_user_info"));

        String firstToken = user.token;
        // Only the token is cleared, so the second login comes from the same device id.
        DataHelper.setStringSF(ctx, "token", null);
        State.User again = Driver.login();
        assertEquals(user.uid, again.uid);
        assertNotEquals(firstToken, DataHelper.getStringSF(ctx, "token"));
    }

    /** The main screen asks for the user's page with its stored token; a wrong one is answered with an error that the screen shows. */
    @Test
    public void aWrongTokenGetsTheErrorPath() {
        Driver.login();
        Robolectric.buildActivity(AHMainActivity.class).setup();
        // The token is replaced after the main screen is up; the event then makes it ask for user
        // info with that token.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "token", "wrong");
        EventBus.getDefault().post("get_user_info", "get_user_info");
        Driver.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The X-JFAppHouse-* headers name the user and device and sign path and parameters: the same request passes, a changed parameter is refused. */
    @Test
    public void signedHeadersLetTheBackendRefuseATamperedRequest() throws IOException {
        Context ctx = RuntimeEnvironment.getApplication();
        State.User user = Driver.login();
        // Parameters in query-string form; the same string is signed into the headers and then
        // sent.
        String content = "etype=1&token=" + user.token + "&uid=" + user.uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(ctx, "/v2/users/coin_detail", content);
        assertEquals(Set.of("X-JFAppHouse-Uid", "X-JFAppHouse-OAID", "X-JFAppHouse-Channel", "X-JFAppHouse-DeviceId", "X-JFAppHouse-AndroidVer",
                "X-JFAppHouse-Version", "X-JFAppHouse-Time", "X-JFAppHouse-Nonce", "X-JFAppHouse-Sign"), head.keySet());
        assertEquals(String.valueOf(user.uid), head.get("X-JFAppHouse-Uid"));
        assertEquals(user.deviceId, head.get("X-JFAppHouse-DeviceId"));
        // 10000 is the accept code; changing etype after signing makes the signature mismatch,
        // giving 40301.
        assertEquals("10000", code(content, head));
        assertEquals("40301", code(content.replace("etype=1", "etype=2"), head));
    }

    private static String code(String query, Map<String, Object> head) throws IOException {
        // The headers are sent as they are, with no new signing, so a changed query keeps the old
        // signature.
        HttpURLConnection c = (HttpURLConnection) new URL(Driver.backend().baseUrl() + "/v2/users/coin_detail?" + query).openConnection();
        head.forEach((k, v) -> c.setRequestProperty(k, String.valueOf(v)));
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body as UTF-8 and returns its "code" field as a string.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsString();
        }
    }
}
