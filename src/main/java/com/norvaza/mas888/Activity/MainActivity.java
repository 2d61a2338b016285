/*
 * Hosts three screens selected from a bottom navigation bar, putting a new fragment instance into
 * a single container on each selection. On a configuration change it reapplies the stored country
 * as the language. It also switches between fullscreen in landscape and normal display in
 * portrait. Fullscreen hides the action bar and the navigation bar together with the system bars,
 * and exitFullscreen shows them all again.
 */
package com.norvaza.mas888.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norvaza.mas888.Activity.Fragments.ContactFragment;
import com.norvaza.mas888.Activity.Fragments.HomeFragment;
import com.norvaza.mas888.Activity.Fragments.SettingFragment;
import com.norvaza.mas888.Class.Helper.BottomNavigationViewHelper;
import com.norvaza.mas888.Class.Helper.LocalStorageHelper;
import com.norvaza.mas888.Class.Helper.LocaleHelper;
import com.norvaza.mas888.R;

public class MainActivity extends AppCompatActivity {

    Context mContext;
    BottomNavigationView navigationView;
    Boolean isFullscreen = false;

    /**
     * Returning true marks the tapped item as selected. An id that matches no case returns false
     * and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId())
            {
                case R.id.menu_item_home:
                    // Each tap creates a new fragment, so state from a previously shown tab is not
                    // carried over.
                    loadFragment(new HomeFragment());
                    return true;
                case R.id.menu_item_setting:
                    loadFragment(new SettingFragment());
                    return true;
                case R.id.menu_item_contact:
                    loadFragment(new ContactFragment());
                    return true;
            }

            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = getApplicationContext();

        navigationView = findViewById(R.id.bottom_navigation_bar);
        BottomNavigationViewHelper.disableShiftMode(navigationView);
        // The listener is attached before the first fragment is loaded, and that first load
        // happens directly rather than through a menu selection.
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        loadFragment(new HomeFragment());

        // onConfigurationChanged only reports changes, so an activity created already in landscape
        // has to enter fullscreen here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setFullscreen(this);
        }
    }

    // we override the method of onConfigurationChanged() here
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // setup language
        LocaleHelper.setupLanguage(mContext, LocalStorageHelper.getCountry(mContext));

        // Checks the orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // Orientations other than landscape and portrait leave the fullscreen state unchanged.
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
            setFullscreen(this);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
            exitFullscreen(this);
        }
    }

    private void loadFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Replace removes whatever fragment is in the container before adding the new one. The
        // commit is asynchronous, so the swap happens on a later main-thread pass.
        fragmentTransaction.replace(R.id.bnv_frame_container, fragment);
        fragmentTransaction.commit();
    }

    public static boolean isImmersiveAvailable()
    {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY was added in API 19, KitKat.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void setFullscreen(Activity activity)
    {
        // The bottom bar and action bar are app views, so they are hidden here separately; the
        // system UI flags only affect the status and navigation bars.
        getSupportActionBar().hide();
        navigationView.setVisibility(View.GONE);

        int uiOptions;

        if (isImmersiveAvailable())
        {
            // Sticky immersive lets a swipe show the system bars briefly, after which they hide
            // again without the app doing anything.
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        else
        {
            // Without immersive mode, the first touch clears HIDE_NAVIGATION and the navigation
            // bar comes back until these flags are set again.
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    public void exitFullscreen(Activity activity)
    {
        getSupportActionBar().show();
        navigationView.setVisibility(View.VISIBLE);
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag that setFullscreen set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
