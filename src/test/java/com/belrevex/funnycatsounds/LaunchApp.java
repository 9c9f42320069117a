/*
 * Builds MainMenuActivity with Robolectric's setup(), which takes it through create, start and
 * resume, then prints the action bar title and one line per tab. Reading the tabs needs the
 * support action bar to exist, so setup() must finish first.
 */
package com.belrevex.funnycatsounds;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does, through the launcher activity up to resumed, and prints what
 * the screen shows. Not a test: the README's start command runs it on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        System.out.println("Title: " + actionBar.getTitle());
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            // Only the tab at the selected navigation index is marked: on start that is index 0,
            // so "move" prints as "[x]".
            String mark = i == actionBar.getSelectedNavigationIndex() ? "[x] " : "[ ] ";
            System.out.println(mark + actionBar.getTabAt(i).getText());
        }
    }
}
