/*
 * Checks how a Message parsed by Gson from JSON turns its fields into a date text and a seen flag.
 */
package com.ixlarix.android.networks.response.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static Message parse(String json) {
        return new Gson().fromJson(json, Message.class);
    }

    @Test
    public void dateIsRelativeOrNotAvailableAndSeenIsOnlyOne() {
        // The timestamp comes from Robolectric's ShadowSystem clock, so the expected relative text
        // holds only while Message reads this pattern against that same clock.
        String twoHoursAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(ShadowSystem.currentTimeMillis() - 2 * 60 * 60 * 1000));
        assertEquals("2 hours ago", parse("{\"max_created_at\": \"" + twoHoursAgo + "\"}").getDate());
        // The date is read only from max_created_at: the same time under created_at gives N/A, as
        // does an unparseable value.
        assertEquals("N/A", parse("{\"created_at\": \"" + twoHoursAgo + "\"}").getDate());
        assertEquals("N/A", parse("{\"max_created_at\": \"yesterday\"}").getDate());
        // A message_seen of 2 is not seen, so the flag is not a plain nonzero test.
        assertTrue(parse("{\"message_seen\": 1}").isSeen());
        assertFalse(parse("{\"message_seen\": 2}").isSeen());
    }
}
