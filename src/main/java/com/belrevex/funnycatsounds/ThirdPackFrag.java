/*
 * Fragment with six image buttons, each tied to a Sound. onAttach loads the sounds, and
 * onCreateView routes every button click to onClick. onClick stops the last sound and plays the
 * chosen one at full volume. The hungry button also asks the host activity to show an interstitial
 * ad. onDetach disposes every sound, so a later attach starts with fresh pools.
 */
package com.belrevex.funnycatsounds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class ThirdPackFrag extends Fragment implements View.OnClickListener {

	private Sound sTalking;
	private Sound sHappy;
	private Sound sMad;
	private Sound sAngry;
	private Sound sFighting;
	private Sound sHungry;
	
	ImageButton talking;
	ImageButton happy;
	ImageButton mad;
	ImageButton angry;
	ImageButton fighting;
	ImageButton hungry;
	Activity activity;
	
	FirstPackFrag.ActivityListener activityListener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement FirstPackFrag.ActivityListener, or this cast throws
		// ClassCastException.
		activityListener = (FirstPackFrag.ActivityListener) activity;
		// Sounds are rebuilt on every attach, and each one creates its own pool; onDetach releases them.
		sTalking = new Sound(activity, "yell.ogg");
		sHappy = new Sound(activity, "pleading.ogg");
		sMad = new Sound(activity, "hissing.ogg");
		sAngry = new Sound(activity, "food.ogg");
		sFighting = new Sound(activity, "infight.ogg");
		sHungry = new Sound(activity, "agingmeow.ogg");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		View third_pack = inflater.inflate(R.layout.third_pack, container, false);
		
		talking = (ImageButton)third_pack.findViewById(R.id.talking);
		happy = (ImageButton)third_pack.findViewById(R.id.happy);
		mad = (ImageButton)third_pack.findViewById(R.id.mad);
		angry = (ImageButton)third_pack.findViewById(R.id.angry);
		fighting = (ImageButton)third_pack.findViewById(R.id.fighting);
		hungry = (ImageButton)third_pack.findViewById(R.id.hungry);

		talking.setOnClickListener(this);
	
		happy.setOnClickListener(this);
		mad.setOnClickListener(this);
		angry.setOnClickListener(this);
		fighting.setOnClickListener(this);
		hungry.setOnClickListener(this);
	
		return third_pack;
	}
	@Override
	public void onPause() {
		        super.onPause();
		        // Each sound is played at volume 0. The last call leaves sHungry's pool as the
		        // static Stop target.
		        sTalking.play(0);
		        sHappy.play(0);
		        sMad.play(0);
		        sAngry.play(0);
		        sFighting.play(0);
		        sHungry.play(0);
		}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Sounds are disposed after the base call. Their pools are unusable until the next
		// onAttach builds new ones.
		sTalking.dispose();
		sHappy.dispose();
		sMad.dispose();
		sAngry.dispose();
		sFighting.dispose();
		sHungry.dispose();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talking:
			// Stop comes first so the previous sound, which may loop, ends before the new one
			// starts.
			Sound.Stop();
			sTalking.play(1);
			break;
		case R.id.happy:
			Sound.Stop();
			sHappy.play(1);
			break;
		case R.id.mad:
			Sound.Stop();
			sMad.play(1);
			break;
		case R.id.hungry:
			Sound.Stop();
			sHungry.play(1);
			// Only this button requests an ad, right after its sound starts.
			activityListener.displayInterstialAd();
			break;
		case R.id.fighting:
			Sound.Stop();
			sFighting.play(1);
			break;
		case R.id.angry:
			Sound.Stop();
			sAngry.play(1);
			break;
		default:
			break;
		}
	}
}
