package com.jf.house.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        DataHelper.setStringSF(ctx, "token", null);
        State.User again = Driver.login();
        assertEquals(user.uid, again.uid);
        assertNotEquals(firstToken, DataHelper.getStringSF(ctx, "token"));
    }
}
