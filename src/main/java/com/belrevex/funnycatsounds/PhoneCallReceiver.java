/*
 * Stops cat sounds when the phone starts ringing or goes off-hook. Each broadcast makes sure that
 * one shared call-state listener is registered with the TelephonyManager. The listener tracks the
 * previous state and acts only on real transitions.
 */
package com.belrevex.funnycatsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneCallReceiver extends BroadcastReceiver {
    /**
     * Static so that every receiver instance reuses the same listener instead of registering a new
     * one for each broadcast.
     */
    static PhonecallStartEndDetector listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            listener = new PhonecallStartEndDetector();
        }

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each broadcast registers the shared listener for call-state changes.
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    public class PhonecallStartEndDetector extends PhoneStateListener {
        /**
         * Starts at idle, so a first callback that reports idle is ignored.
         */
        int lastState = TelephonyManager.CALL_STATE_IDLE;

        // Each time the phonestate changes, we decide what to do below:
        @Override
        public void onCallStateChanged(int state, String number) {
            super.onCallStateChanged(state, number);

            // Repeated reports of the same state are skipped. For example, idle to ringing stops
            // sound once, and a second ringing report does nothing.
            if (lastState != state) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        Sound.Stop();
                        Log.d("now", "called");
                        break;

                    // Off-hook reaches Sound.Stop() whatever the previous state: ringing (an
                    // answered call) or idle (an outgoing call).
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                            Sound.Stop();
                        }
                        if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                            Sound.Stop(); //call is answered
                        }

                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (lastState == TelephonyManager.CALL_STATE_RINGING) {

                        }
                        break;
                }
                // Updated only on a change, so the off-hook branch can tell whether ringing came
                // just before.
                lastState = state;
            }
        }
    }
}
