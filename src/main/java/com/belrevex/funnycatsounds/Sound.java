/*
 * Plays one asset sound through its own single-stream SoundPool, loading it once in the
 * constructor. Each play records its pool and stream id in static fields, so the static Stop can
 * halt the most recent sound from any caller. Looping depends on MainMenuActivity.EnableLoop, and
 * dispose releases the pool.
 */
package com.belrevex.funnycatsounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class Sound {
	  SoundPool soundPool;
	  /**
	   * Stays -1 if the asset cannot be opened, and play then starts nothing.
	   */
	  int soundId = -1;
	  // Pool and stream of the most recently played sound, used by Stop()
	  static int activeStreamId = 0;
	  static SoundPool activePool;
	  public Sound(Context context, String filename) {
	    AssetManager assetManager = context.getAssets();
	    // One stream per pool, so at most one playback of this sound at a time.
	    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    try {
	      AssetFileDescriptor descriptor = assetManager.openFd(filename);
	      soundId = soundPool.load(descriptor, 1);
	      descriptor.close();
	    } catch(IOException e) {
	      e.printStackTrace();
	    }
	  }
	    public void play(float volume) {
		    try{
			   // Assigned before the load check, so even an unloaded sound becomes the Stop
			   // target.
			   activePool = soundPool;
		       if(soundId != -1) {
		    	   // A loop count of -1 repeats until stopped; 0 plays once at normal rate 1.
		    	   if(MainMenuActivity.EnableLoop){
		    		   activeStreamId = soundPool.play(soundId, volume, volume, 1, -1, 1);
		    	   }
		    	   else{
		    		   activeStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
		    	   }
		       }
		   }
		    catch (Exception e) {
		    }
	  }

    /**
     * Stops only the last started stream; streams from other pools keep playing.
     */
    public static void Stop(){
    	if(activePool!=null){
    		activePool.stop(activeStreamId);
    	}
    }
    
    public void dispose() {
      soundPool.unload(soundId);
      soundPool.release();
    }
}
