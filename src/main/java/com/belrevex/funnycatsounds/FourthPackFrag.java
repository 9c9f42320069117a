/*
 * Drives a six-button sound page in the same way as the other pack fragments, with its own layout
 * and asset list. Sound objects live from onAttach to onDetach, views come from onCreateView, and
 * onClick maps each button id to one Sound. The talking and hungry buttons also ask the host
 * activity for an interstitial ad.
 */
package com.belrevex.funnycatsounds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FourthPackFrag extends Fragment implements View.OnClickListener {
    /**
     * The host is reached through FirstPackFrag's interface, and the cast in onAttach requires the
     * activity to implement it.
     */
    FirstPackFrag.ActivityListener activityListener;
    ImageButton talking, happy, angry, fighting, hungry, mad;
    Activity activity;
    /**
     * Created before the buttons exist, so that a click can never reach a null Sound while
     * attached.
     */
    private Sound sTalking, sHappy, sMad, sAngry, sFighting, sHungry;

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        activityListener = (FirstPackFrag.ActivityListener) myActivity;

        // Each file name is passed to the Sound constructor, which loads it for the button whose
        // field it is assigned to, for example adorablemeow.ogg for talking.
        sTalking = new Sound(myActivity, "adorablemeow.ogg");
        sHappy = new Sound(myActivity, "begging.ogg");
        sMad = new Sound(myActivity, "eating.ogg");
        sAngry = new Sound(myActivity, "nicekitten.ogg");
        sFighting = new Sound(myActivity, "siamese.ogg");
        sHungry = new Sound(myActivity, "young.ogg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fourth_pack, container, false);

        talking = (ImageButton) rootView.findViewById(R.id.talking);
        happy = (ImageButton) rootView.findViewById(R.id.happy);
        mad = (ImageButton) rootView.findViewById(R.id.mad);
        angry = (ImageButton) rootView.findViewById(R.id.angry);
        fighting = (ImageButton) rootView.findViewById(R.id.fighting);
        hungry = (ImageButton) rootView.findViewById(R.id.hungry);

        // Without these calls the buttons would inflate but never reach onClick.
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
        // Each sound gets play(0.0f) on pause, whichever of them was last clicked.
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
        // Disposal follows super.onDetach(), and nothing in this class plays these objects
        // afterwards.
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
                // Every case follows the same order: the static Sound.Stop(), then play(1.0f) on
                // the chosen instance.
                Sound.Stop();
                sTalking.play(1.0f);
                // The host shows the ad only when one is loaded, so this call may have no visible
                // effect.
                activityListener.displayInterstialAd();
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

            // Unknown ids are ignored.
            default:
                break;
        }

    }

}
