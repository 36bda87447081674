/*
 * A platform Fragment whose onCreate only passes on to the superclass, adding no behaviour.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class TabPageFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
