/*
 * Groups static helpers: a connectivity check, a language choice and a language-set flag stored in
 * the default SharedPreferences, and two URL strings plus a log tag kept only in static fields.
 * Preference values survive restarts, while the URLs start empty and last only while the process
 * lives.
 */
package com.norvaza.mas888.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class Utility {
    private static final String TAG = "KAKA";
    private static String HOME_URL = "";
    private static final String IS_LANGUAGE_SET = "is_language_set";
    private static final String LANGUAGE_SET = "language_set";
    private static String SAVED_URL = "";

    /**
     * Returns true only when an active network exists and is connected; getActiveNetworkInfo
     * yields null when there is no active network, which gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * The flag is unboxed by putBoolean, so a null argument throws; apply saves in the background,
     * but later getIsLanguageSet calls already see the new value.
     */
    public static void setIsLanguageSet(Context context, Boolean is_language_set){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_LANGUAGE_SET, is_language_set);
        editor.apply();
    }

    /**
     * Reads false until setIsLanguageSet has stored a value.
     */
    public static Boolean getIsLanguageSet(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(IS_LANGUAGE_SET, false);
    }

    public static void setLanguage(Context context, String lang){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LANGUAGE_SET, lang);
        editor.apply();
    }

    /**
     * Falls back to Config.LANG_ENGLISH when no language was saved.
     */
    public static String getLanguage (Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(LANGUAGE_SET, Config.LANG_ENGLISH);
    }

    /**
     * Nothing here persists the URL, so callers must set it again after a restart.
     */
    public static void setHome_URL(String url){
        HOME_URL = url;
    }

    public static String getHome_URL(){
        return HOME_URL;
    }

    public static void setSavedUrl(String url){
        SAVED_URL = url;
    }

    public static String getSavedUrl(){
        return SAVED_URL;
    }

    public static String getTag(){
        return TAG;
    }

}
