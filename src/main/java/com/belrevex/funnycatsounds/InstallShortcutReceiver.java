/*
 * Registered as a broadcast receiver, but its onReceive body is empty, so any delivered broadcast
 * is dropped.
 */
package com.belrevex.funnycatsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
    }

}
