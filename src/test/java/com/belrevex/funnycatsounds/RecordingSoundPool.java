/*
 * Replaces SoundPool in tests and writes one log line for each play, stop and release, naming the
 * pool by its asset. A SoundPool loaded from an AssetFileDescriptor does not know the file's name,
 * so load() matches the descriptor's start offset against a table of top-level asset offsets. That
 * table is built on the first load and kept for the run. Tests read the static log and use
 * assetOf() to see which clip the active pool holds.
 */
package com.belrevex.funnycatsounds;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test shadow: names each pool by the asset it loaded and logs its plays, stops and releases, in
 * order, as "talking.ogg 1.0 loop 0", "stop talking.ogg" and "release talking.ogg".
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
    /**
     * Shared by all pools and all tests; it is never cleared here, so tests must clear it
     * themselves.
     */
    static final List<String> log = new ArrayList<>();
    /** The app's assets by where they start in its resource package, read once. */
    private static final Map<Long, String> assetsByOffset = new HashMap<>();
    /**
     * One asset per shadow, set by its last load; with one clip per pool this names the pool.
     */
    private String asset;

    static String assetOf(SoundPool pool) {
        // A null pool gives null, which tests read as "nothing has played yet".
        return pool == null ? null : ((RecordingSoundPool) Shadow.extract(pool)).asset;
    }

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) throws IOException {
        if (assetsByOffset.isEmpty()) {
            AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
            for (String name : assets.list("")) {
                if (!name.contains("/")) {
                    assetsByOffset.put(assets.openFd(name).getStartOffset(), name);
                }
            }
        }
        // Null when the offset matches no top-level asset. Loading then goes on by the name, and
        // the pool's log lines then read "null".
        asset = assetsByOffset.get(descriptor.getStartOffset());
        return load(asset, priority);
    }

    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate,
                        int playerIId) {
        // Logs the left volume and the loop count, for example "talking.ogg 1.0 loop 0".
        log.add(asset + " " + left + " loop " + loop);
        return super._play(soundId, left, right, priority, loop, rate, playerIId);
    }

    @Implementation
    protected void stop(int streamId) {
        // Only logs, without calling the shadow's own stop.
        log.add("stop " + asset);
    }

    @Implementation
    protected void release() {
        log.add("release " + asset);
    }
}
