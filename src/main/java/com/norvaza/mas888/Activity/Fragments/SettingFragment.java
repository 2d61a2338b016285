/*
 * Builds the settings screen as a three-row list: language, notifications and app version.
 * onCreateView fills a map from Config language codes to display names. onViewCreated then reads
 * the saved code through Utility.getLanguage and builds matching title and description lists. It
 * hands those lists to DetailListAdapter with arrows shown and routes row clicks to three
 * handlers. The language row opens LanguageActivity, and the other two rows show toasts. If the
 * saved code has no map entry, the list is left unbound.
 */
package com.norvaza.mas888.Activity.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvaza.mas888.Activity.LanguageActivity;
import com.norvaza.mas888.Class.Adapter.DetailListAdapter;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Config;
import com.norvaza.mas888.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingFragment extends Fragment {
    Context mContext;
    Activity mActivity;
    ListView listView;

    ArrayList<String> SETTING_TITLE = new ArrayList<>();
    ArrayList<String> SETTING_DESC = new ArrayList<>();

    /**
     * Maps each of the seven Config language codes to its localized display name. onCreateView
     * fills it, and onViewCreated reads it afterwards. put replaces an existing key, so a repeated
     * onCreateView keeps seven entries.
     */
    HashMap<String, String> _languages = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create _language hashmap

        _languages.put(Config.LANG_ENGLISH, getString(R.string.lang_title_english));
        _languages.put(Config.LANG_INDONESIA, getString(R.string.lang_title_indonesian));
        _languages.put(Config.LANG_KOREA, getString(R.string.lang_title_korean));
        _languages.put(Config.LANG_RUSSIA, getString(R.string.lang_title_russian));
        _languages.put(Config.LANG_THAILAND, getString(R.string.lang_title_thai));
        _languages.put(Config.LANG_VIETNAM, getString(R.string.lang_title_vietnamese));
        _languages.put(Config.LANG_CHINESE, getString(R.string.lang_title_chinese));

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();

        // Get ListViews
        listView = view.findViewById(R.id.listview_setting);

        // add items into our list
        String currentLang = Utility.getLanguage(mContext);
        // A stored code outside the seven map keys ends the method here. No header, adapter or
        // click listener is set, so the list shows nothing and no row reacts to taps.
        if (!_languages.containsKey(currentLang)) {
            return;
        }

        String langTitle = _languages.get(currentLang);

        // Titles and descriptions are added in pairs so the same index gives the same row. The add
        // order fixes the click positions handled below. A new view of this fragment starts them anew.
        SETTING_TITLE.clear();
        SETTING_DESC.clear();
        SETTING_TITLE.add(getString(R.string.setting_language_title));
        SETTING_DESC.add(langTitle);

        SETTING_TITLE.add(getString(R.string.setting_notification_title));
        SETTING_DESC.add(getString(R.string.setting_notification_desc));

        SETTING_TITLE.add(getString(R.string.app_version_title));
        // The version text is written out here and again in onVersionClick, so both must be
        // changed together.
        SETTING_DESC.add("v. 1.0.4");

        // empty header row, so the list items start at position 1
        listView.addHeaderView(new View(mActivity), null, true);
        // Passing true makes DetailListAdapter show the arrow area on every row. The adapter reads
        // these same two lists, so their sizes must stay equal.
        listView.setAdapter(new DetailListAdapter(mActivity, SETTING_TITLE, SETTING_DESC, true));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView counts the header as position 0, so positions 1, 2 and 3 are list
                // indexes 0, 1 and 2. For example, the notification title at index 1 arrives here
                // as position 2. A tap on the header falls through the switch and does nothing.
                switch (position) {
                    case 1:
                        onLanguageClick();
                        break;
                    case 2:
                        onNotificationClick();
                        break;
                    case 3:
                        onVersionClick();
                        break;
                }
            }
        });
    }

    private void onNotificationClick() {
        Toast.makeText(mContext, "Coming Soon...", Toast.LENGTH_SHORT).show();
    }

    private void onLanguageClick() {
        Intent intent = new Intent(mContext, LanguageActivity.class);
        startActivity(intent);
    }

    private void onVersionClick() {
        // The toast joins the localized prefix with the version number, adding a space between
        // them.
        Toast.makeText(mContext, getString(R.string.toast_app_version) + " 1.0.4", Toast.LENGTH_SHORT).show();
    }
}
