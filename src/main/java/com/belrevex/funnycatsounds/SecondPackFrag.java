/*
 * Serves one pack page of six image buttons, each playing a distinct meow or purr asset through
 * Sound. onAttach binds the host activity and loads the assets, onCreateView inflates the layout
 * and registers clicks, onPause calls play(0.0f) on each sound, and onDetach disposes of them. The
 * mad and hungry buttons also ask the host for an interstitial ad.
 */
package com.belrevex.funnycatsounds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SecondPackFrag extends Fragment implements View.OnClickListener {
    /**
     * The host is cast to FirstPackFrag's listener interface in onAttach, so it must implement
     * that interface.
     */
    FirstPackFrag.ActivityListener activityListener;
    ImageButton talking, happy, angry, fighting, hungry, mad;
    Activity activity;
    private Sound sTalking, sHappy, sMad, sAngry, sFighting, sHungry;

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        activityListener = (FirstPackFrag.ActivityListener) myActivity;

        // Two of these assets are .m4a files and the rest are .ogg; each name goes to the Sound
        // constructor as given.
        sTalking = new Sound(myActivity, "regular.m4a");
        sHappy = new Sound(myActivity, "uniquemeow.ogg");
        sMad = new Sound(myActivity, "catpurring.m4a");
        sAngry = new Sound(myActivity, "oldcatmeow.ogg");
        sFighting = new Sound(myActivity, "kittenmeow.ogg");
        sHungry = new Sound(myActivity, "frustratedmeow.ogg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.second_pack, container, false);

        talking = (ImageButton) rootView.findViewById(R.id.talking);
        happy = (ImageButton) rootView.findViewById(R.id.happy);
        mad = (ImageButton) rootView.findViewById(R.id.mad);
        angry = (ImageButton) rootView.findViewById(R.id.angry);
        fighting = (ImageButton) rootView.findViewById(R.id.fighting);
        hungry = (ImageButton) rootView.findViewById(R.id.hungry);

        // One listener for all six buttons; onClick picks the sound by view id.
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
        // Every sound gets play(0.0f) when the fragment pauses, not only the one last clicked.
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
        // Each Sound from onAttach is disposed here, and a new attach builds a fresh set.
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
                // The static Sound.Stop() comes first, then the chosen sound plays at 1.0f.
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
                // This request shows an ad only if the host's interstitial has finished loading.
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

            // Other ids fall through with no effect.
            default:
                break;
        }

    }

}
