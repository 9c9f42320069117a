/*
 * Checks that a PHONE_STATE broadcast makes PhoneCallReceiver hand one static listener to
 * TelephonyManager, and that this listener stops the clip in Sound.activePool when the call state
 * changes to ringing or off-hook. Each test sends the broadcast through phoneAfterBroadcast(),
 * then changes the call state on Robolectric's telephony shadow and counts the stop lines in
 * RecordingSoundPool's log. resetStatics clears the listener, the pool and the log, because all
 * three are static.
 */
package com.belrevex.funnycatsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class PhoneCallReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        PhoneCallReceiver.listener = null;
        Sound.activePool = null;
        RecordingSoundPool.log.clear();
    }

    /** Sends the PHONE_STATE broadcast and returns the phone its receiver listens to. */
    private ShadowTelephonyManager phoneAfterBroadcast() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Idling lets the queued broadcast reach the receiver before the telephony shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void ringingStopsTheClipThatPlays() {
        MainMenuActivity activity = MainMenuActivityTest.start().get();
        MainMenuActivityTest.page(activity, 0).findViewById(R.id.talking).performClick();
        ShadowTelephonyManager phone = phoneAfterBroadcast();
        // The click's own play line is cleared, so only what the ringing causes is compared.
        RecordingSoundPool.log.clear();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(Collections.singletonList("stop talking.ogg"), RecordingSoundPool.log);
    }

    @Test
    public void onlyAChangeToRingingOrOffHookStops() {
        new Sound(app, "talking.ogg").play(1);
        ShadowTelephonyManager phone = phoneAfterBroadcast();
        int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_IDLE};
        // Traced from idle: ringing stops (1); ringing again is no change (0); off-hook after
        // ringing stops (1); idle stops nothing (0); off-hook stops (1); off-hook repeated (0);
        // idle (0).
        int[] stops = {1, 0, 1, 0, 1, 0, 0};
        for (int i = 0; i < states.length; i++) {
            RecordingSoundPool.log.clear();
            phone.setCallState(states[i]);
            assertEquals("change " + i, stops[i], RecordingSoundPool.log.size());
        }
    }

    @Test
    public void oneListenerServesEveryBroadcast() {
        phoneAfterBroadcast();
        PhoneStateListener first = PhoneCallReceiver.listener;
        ShadowTelephonyManager phone = phoneAfterBroadcast();
        // The second broadcast must reuse the listener, not register a second one, so a state
        // change never stops the clip twice.
        assertSame(first, PhoneCallReceiver.listener);
        assertSame(first, phone.getListener());
    }
}
