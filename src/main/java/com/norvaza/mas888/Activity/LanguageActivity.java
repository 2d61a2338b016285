/*
 * Lets the user pick one of seven app languages from a list, asks for confirmation in a dialog,
 * then saves the choice and restarts the app from LoadingActivity so every screen is rebuilt in
 * the new locale. A row click only records the chosen code in mSelectedLangCode and opens the
 * dialog. The dialog's confirm listener later reads that field, so a click must always come before
 * the confirmation.
 */
package com.norvaza.mas888.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvaza.mas888.Class.Adapter.DetailListAdapter;
import com.norvaza.mas888.Class.Helper.LocaleHelper;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Config;
import com.norvaza.mas888.Utility.Utility;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {
    Activity mActivity;
    Context mContext;
    ArrayList<String> LANGUAGE_TITLE = new ArrayList<>();
    ArrayList<String> LANGUAGE_DESC = new ArrayList<>();
    ListView listView;
    /**
     * Holds the code from the most recent row click and stays empty until one happens;
     * PositiveBtnOnClickListener passes it to setupLanguage.
     */
    public String mSelectedLangCode = "";
    /**
     * Maps ListView positions to language codes. Keys start at 1 because the header view added
     * below takes position 0.
     */
    SparseArray<String> _languages = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setupInterface();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in setupInterface, just closes this screen without
        // changing anything.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupInterface()
    {
        mActivity = this;
        // Stored settings, the locale and the toast all use the application context rather than
        // the activity.
        mContext = mActivity.getApplicationContext();

        // show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = findViewById(R.id.listview_language);

        // Keys 1 to 7 follow the same order as the titles and descriptions below. For example,
        // tapping the second language row gives position 2, which maps to LANG_INDONESIA.
        _languages.put(1, Config.LANG_ENGLISH);
        _languages.put(2, Config.LANG_INDONESIA);
        _languages.put(3, Config.LANG_KOREA);
        _languages.put(4, Config.LANG_RUSSIA);
        _languages.put(5, Config.LANG_THAILAND);
        _languages.put(6, Config.LANG_VIETNAM);
        _languages.put(7, Config.LANG_CHINESE);

        // Titles and descriptions must stay in the same order and count as _languages, or a row
        // would show one language and apply another.
        LANGUAGE_TITLE.add(getString(R.string.lang_title_english));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_indonesian));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_korean));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_russian));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_thai));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_vietnamese));
        LANGUAGE_TITLE.add(getString(R.string.lang_title_chinese));

        LANGUAGE_DESC.add(getString(R.string.lang_desc_english));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_indonesian));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_korean));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_russian));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_thai));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_vietnamese));
        LANGUAGE_DESC.add(getString(R.string.lang_desc_chinese));

        // The empty, selectable header sits at position 0 and shifts each language row down by
        // one. Clicking the header finds no key in _languages and is ignored.
        listView.addHeaderView(new View(mActivity), null, true);
        listView.setAdapter(new DetailListAdapter(mActivity, LANGUAGE_TITLE, LANGUAGE_DESC, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get current language code
                String langCode = _languages.get(position);

                // Positions with no mapping, such as the header at 0, return before any state
                // changes.
                if (langCode == null) { return; }

                mSelectedLangCode = langCode;

                showConfirmDialog();
            }
        });
    }

    /**
     * Saves that a language has been chosen along with its code, then applies the locale. It
     * relaunches LoadingActivity with NEW_TASK and CLEAR_TASK so the old back stack, built in the
     * previous language, is thrown away.
     */
    private void setupLanguage(String langCode)
    {
        Utility.setIsLanguageSet(mContext, true);
        Utility.setLanguage(mContext, langCode);
        LocaleHelper.loadLocale(mContext, langCode);

        Intent intent = new Intent(LanguageActivity.this, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showConfirmDialog()
    {
        // The dialog is cancelable, so the back key or a touch outside it closes it just like the
        // cancel button, leaving the language unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(LanguageActivity.this);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.dialog_chg_lang_title));
        builder.setMessage(getString(R.string.dialog_chg_lang_desc));
        builder.setPositiveButton(getString(R.string.dialog_chg_lang_btn_confirm), new PositiveBtnOnClickListener());
        builder.setNegativeButton(getString(R.string.dialog_chg_lang_btn_cancel), new NegativeBtnOnClickListener());
        builder.show();
    }

    public class PositiveBtnOnClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The toast uses the application context, so it stays on screen after setupLanguage
            // finishes this activity.
            Toast.makeText(mContext, getString(R.string.toast_chg_lang_success), Toast.LENGTH_SHORT).show();
            setupLanguage(mSelectedLangCode);
        }
    }

    public class NegativeBtnOnClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Nothing to do here; the dialog dismisses itself and mSelectedLangCode keeps its
            // value until the next row click.
            return;
        }
    }
}
