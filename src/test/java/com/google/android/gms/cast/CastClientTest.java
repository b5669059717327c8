/*
 * Robolectric tests of how a zzay wrapped around a zzak client passes connection events on: the
 * client's zzdo state, the listener registered below and the status objects it keeps. Each test
 * calls idle() on the main looper before it checks state.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.cast.internal.zzb;
import com.google.android.gms.cast.internal.zzu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastClientTest {
    private final zzak client = new zzak();
    private final zzay device = new zzay(client);
    /**
     * Records listener calls in order, separated by spaces, so one assertion can check the whole
     * sequence.
     */
    private final StringBuilder events = new StringBuilder();

    {
        // An instance initializer, and JUnit builds a new instance for each test, so every test
        // starts with a fresh client holding this recording listener in its zzeh list.
        client.zzeh.add(new zzp() {
            @Override
            public void onConnected() {
                events.append("connected ");
            }

            @Override
            public void zza(int statusCode) {
                events.append("failed ").append(statusCode);
            }

            @Override
            public void zzb(int statusCode) {
                events.append("disconnected ").append(statusCode);
            }
        });
    }

    /**
     * Runs every task queued on the main looper, so the queued events arrive before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionResultZeroConnectsAndAnyOtherFails() {
        // Result 0 sets zzdo to zzo.zzar and calls onConnected. Result 7 then sets it to zzo.zzaq
        // and hands 7 to zza, giving "connected failed 7".
        device.onConnectionResult(0);
        idle();
        assertEquals(zzo.zzar, client.zzdo);
        device.onConnectionResult(7);
        idle();
        assertEquals(zzo.zzaq, client.zzdo);
        assertEquals("connected failed 7", events.toString());
    }

    @Test
    public void disconnectHandsTheStatusToListeners() {
        device.onConnectionResult(0);
        // Both events are queued before a single idle; the disconnect leaves zzdo at zzo.zzaq and
        // passes 15 unchanged to zzb.
        device.onDisconnected(15);
        idle();
        assertEquals(zzo.zzaq, client.zzdo);
        assertEquals("connected disconnected 15", events.toString());
    }

    @Test
    public void deviceAndApplicationStatusesReachTheClient() {
        zzu deviceStatus = new zzu();
        zzb applicationStatus = new zzb();
        device.onDeviceStatus(deviceStatus);
        device.onApplicationStatus(applicationStatus);
        idle();
        // assertSame requires the client to hold the very objects that were passed in, not copies.
        assertSame(deviceStatus, client.zzdq);
        assertSame(applicationStatus, client.zzdr);
    }
}
