/*
 * Shows the login screen by inflating fragment_login; the fragment holds no state and does nothing
 * beyond returning that layout.
 */
package com.norvaza.mas888.Activity.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvaza.mas888.R;

public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Define fragment xml file and return view
        return inflater.inflate(R.layout.fragment_login, container, false);
    }
}
