/*
 * Plays six cat sounds from a grid of image buttons and declares the callback interface that every
 * pack fragment uses to reach its host activity. onAttach stores the host as that interface and
 * builds the Sound objects, onCreateView wires the buttons to onClick, onPause calls play(0.0f) on
 * each sound, and onDetach disposes of them. Each click first calls the static Sound.Stop(), then
 * plays one sound at 1.0f.
 */
package com.belrevex.funnycatsounds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FirstPackFrag extends Fragment implements View.OnClickListener {
    /**
     * Filled in by onAttach. Any activity that hosts this fragment must implement
     * ActivityListener, or the cast there fails.
     */
    ActivityListener activityListener;
    ImageButton talking, happy, angry, fighting, hungry, mad;
    Activity activity;
    private Sound sTalking, sHappy, sMad, sAngry, sFighting, sHungry;

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        activityListener = (ActivityListener) myActivity;

        sTalking = new Sound(myActivity, "talking.ogg");
        sHappy = new Sound(myActivity, "happy.ogg");
        // sMad and sAngry load the same asset name here, so the mad and angry buttons play the
        // same file.
        sMad = new Sound(myActivity, "angry.ogg");
        sAngry = new Sound(myActivity, "angry.ogg");
        sFighting = new Sound(myActivity, "fight.ogg");
        // This one asset is an .m4a file; the others are .ogg. Both go through the same Sound
        // constructor.
        sHungry = new Sound(myActivity, "hungry.m4a");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.first_pack, container, false);

        talking = (ImageButton) rootView.findViewById(R.id.talking);
        happy = (ImageButton) rootView.findViewById(R.id.happy);
        mad = (ImageButton) rootView.findViewById(R.id.mad);
        angry = (ImageButton) rootView.findViewById(R.id.angry);
        fighting = (ImageButton) rootView.findViewById(R.id.fighting);
        hungry = (ImageButton) rootView.findViewById(R.id.hungry);

        // All six buttons share this fragment as their listener, so adding a button means adding
        // both a setOnClickListener call and a case in onClick.
        talking.setOnClickListener(this);
        happy.setOnClickListener(this);
        mad.setOnClickListener(this);
        angry.setOnClickListener(this);
        fighting.setOnClickListener(this);
        hungry.setOnClickListener(this);

        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        // The 0.0f argument here contrasts with the 1.0f used on a click. It is applied to every
        // sound each time the fragment pauses.
        sTalking.play(0.0f);
        sHappy.play(0.0f);
        sMad.play(0.0f);
        sAngry.play(0.0f);
        sFighting.play(0.0f);
        sHungry.play(0.0f);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the six constructions in onAttach, so each attach and detach cycle creates
        // and then disposes of one full set.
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
                // Sound.Stop() is static and runs before play, so the previous sound is handled
                // before the new one starts.
                Sound.Stop();
                sTalking.play(1.0f);
                break;

            case R.id.happy:
                Sound.Stop();
                sHappy.play(1.0f);
                break;

            case R.id.mad:
                Sound.Stop();
                sMad.play(1.0f);
                break;

            case R.id.hungry:
                Sound.Stop();
                sHungry.play(1.0f);
                // Hungry is the only button in this pack that also requests an interstitial ad.
                activityListener.displayInterstialAd();
                break;

            case R.id.fighting:
                Sound.Stop();
                sFighting.play(1.0f);
                break;

            case R.id.angry:
                Sound.Stop();
                sAngry.play(1.0f);
                break;

            default:
                break;
        }

    }

    /**
     * The host activity implements this so that fragments can ask it to show an interstitial
     * without knowing the activity's class.
     */
    public interface ActivityListener {
        public void displayInterstialAd();
    }

}
