package com.garvalio.garvalio;

import android.support.v4.app.FragmentActivity;

/**
 * Back press of a screen's fragment: by default it pops the fragment back stack of the activity.
 */
public class BaseBackPressedListener implements OnBackPressedListener {
    private final FragmentActivity activity;

    public BaseBackPressedListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBack() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
