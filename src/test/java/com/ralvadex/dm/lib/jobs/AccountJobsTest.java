package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account jobs (J5-J19): sign-up, sign-in, PIN and session, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    @Test
    public void j9SignUpCreatesPinAndLandsOnMainScreen() {
        MainScreenActivity main = signIn();
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
        JsonObject user = server.held("users").get(0);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals("Ada", user.get("name").getAsString());
        assertEquals("Lovelace", user.get("lastName").getAsString());
    }
}
