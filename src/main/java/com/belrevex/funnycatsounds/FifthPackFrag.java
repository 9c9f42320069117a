/*
 * Shows a page of six image buttons, each playing its own audio asset through a Sound object. The
 * Sounds are built in onAttach, before any view exists, so onClick always finds them ready.
 * onPause calls play(0.0f) on all six and onDetach disposes of them. Two buttons also ask the host
 * activity, through the interface declared in FirstPackFrag, to show an interstitial ad.
 */
package com.belrevex.funnycatsounds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FifthPackFrag extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach by casting the host activity; the cast throws ClassCastException if the
     * activity does not implement the interface.
     */
    FirstPackFrag.ActivityListener activityListener;
    ImageButton talking, happy, angry, fighting, hungry, mad;
    Activity activity;
    /**
     * One Sound per button, matched to the button's field name rather than to the asset name:
     * sMad, for example, loads persian.ogg.
     */
    private Sound sTalking, sHappy, sMad, sAngry, sFighting, sHungry;

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        activityListener = (FirstPackFrag.ActivityListener) myActivity;

        sTalking = new Sound(myActivity, "eating2.ogg");
        sHappy = new Sound(myActivity, "twoeating.ogg");
        sMad = new Sound(myActivity, "persian.ogg");
        sAngry = new Sound(myActivity, "remember.ogg");
        sFighting = new Sound(myActivity, "house.ogg");
        sHungry = new Sound(myActivity, "kittypurr.ogg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fifth_pack, container, false);

        talking = (ImageButton) rootView.findViewById(R.id.talking);
        happy = (ImageButton) rootView.findViewById(R.id.happy);
        mad = (ImageButton) rootView.findViewById(R.id.mad);
        angry = (ImageButton) rootView.findViewById(R.id.angry);
        fighting = (ImageButton) rootView.findViewById(R.id.fighting);
        hungry = (ImageButton) rootView.findViewById(R.id.hungry);

        // The fragment is the single click listener for all six buttons, and onClick tells them
        // apart by view id.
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
        // Runs on all six sounds, clicked or not, passing 0.0f where onClick passes 1.0f.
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
        // A later onAttach builds six new Sound objects, so the disposed ones are not used again
        // by this class.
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
                // The static Sound.Stop() runs before every play, so it acts on the Sound class as
                // a whole rather than on the one instance that is about to play.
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
                // In this pack only the mad and hungry buttons request an interstitial. The host
                // shows one only if an ad has finished loading.
                activityListener.displayInterstialAd();
                break;

            case R.id.hungry:
                Sound.Stop();
                sHungry.play(1.0f);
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

            // Clicks from any other view id do nothing.
            default:
                break;
        }

    }

}
