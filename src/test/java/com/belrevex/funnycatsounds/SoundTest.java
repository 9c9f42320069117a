/*
 * Checks that a Sound built for an asset the app lacks keeps soundId -1, and that play() then
 * reaches no pool, so the log stays empty.
 */
package com.belrevex.funnycatsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class SoundTest {
    @Test
    public void aMissingAssetStaysSilent() {
        // The log is static, so it is cleared first; otherwise lines from an earlier test would
        // fail the empty check.
        RecordingSoundPool.log.clear();
        Sound sound = new Sound(RuntimeEnvironment.getApplication(), "missing.ogg");
        assertEquals(-1, sound.soundId);
        sound.play(1.0f);
        assertTrue(RecordingSoundPool.log.isEmpty());
    }
}
