/*
 * Saves and reads one boolean flag and thirteen strings, matching the thirteen fields of
 * CompanyInformation, in the app's default SharedPreferences, with one static setter and getter
 * per key. No state lives in the class: every call looks up the default preferences for the given
 * Context again, so the preference file is what all callers share. Setters write through apply(),
 * which updates the in-memory preferences at once and saves to disk in the background, so a getter
 * called straight after sees the new value. Getters fall back to false or the empty string when a
 * key was never written, so an unset value reads the same as an empty one.
 */
package com.norvaza.mas888.Class.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LocalStorageHelper {

    /**
     * Preference key names; these strings are what is stored on disk, so renaming one makes values
     * saved under the old name unreachable through this class.
     */
    private static final String IS_DATA_SAVE = "is_data_save";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_PHONE_NUM1 = "phone_num1";
    private static final String KEY_PHONE_NUM2 = "phone_num2";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_WHATSAPP = "whatsapp";
    private static final String KEY_LINE = "line";
    private static final String KEY_WECHAT = "wechat";
    private static final String KEY_BB = "bb";
    private static final String KEY_FACEBOOK = "facebook";
    private static final String KEY_WEBSITE_DOMAIN = "website_domain";
    private static final String KEY_MOBILE_DOMAIN = "mobile_domain";
    private static final String KEY_AGENT = "agent";
    private static final String KEY_COUNTRY = "country";

    //Is save
    public static void setIsDataSave(Context context, Boolean is_data_save){
        // is_data_save must not be null, since putBoolean takes a primitive and the Boolean is
        // unboxed on the way in.
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // edit() starts a batch of changes; nothing is stored until apply() runs on this same
        // Editor.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_DATA_SAVE, is_data_save);
        // apply() returns without waiting for the disk write and reports no error, unlike
        // commit(), which returns whether the write succeeded.
        editor.apply();
    }
    public static Boolean getIsDataSave(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns false until setIsDataSave(true) has been applied, for example on a first launch
        // with no saved preferences.
        return settings.getBoolean(IS_DATA_SAVE, false);
    }

    public static void setAppName(Context context, String app_name){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // Replaces any earlier value under app_name; only the last write is kept.
        editor.putString(KEY_APP_NAME, app_name);
        editor.apply();
    }
    public static String getAppName(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_APP_NAME, "");
    }

    /**
     * phone_num1 and phone_num2 are separate keys, so setting one never changes the other.
     */
    public static void setPhoneNum1(Context context, String phone_num1){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_PHONE_NUM1, phone_num1);
        editor.apply();
    }
    public static String getPhoneNum1(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_PHONE_NUM1, "");
    }

    /**
     * Writes only phone_num2; a second number saved as "" reads back the same as one that was
     * never set.
     */
    public static void setPhoneNum2(Context context, String phone_num2){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_PHONE_NUM2, phone_num2);
        editor.apply();
    }
    public static String getPhoneNum2(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_PHONE_NUM2, "");
    }

    public static void setEmail(Context context, String email){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_EMAIL, email);
        editor.apply();
    }
    public static String getEmail(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_EMAIL, "");
    }

    /**
     * Stored under whatsapp, although CompanyInformation reads this value from a JSON field
     * spelled whatapps; the preference key and the JSON key are independent and need not match.
     */
    public static void setWhatsapp(Context context, String whatsapp){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_WHATSAPP, whatsapp);
        editor.apply();
    }
    public static String getWhatsapp(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_WHATSAPP, "");
    }

    /**
     * Preference keys are case-sensitive: this one is line, while the JSON field read by
     * CompanyInformation is Line.
     */
    public static void setLine(Context context, String line){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_LINE, line);
        editor.apply();
    }
    public static String getLine(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_LINE, "");
    }

    public static void setWechat(Context context, String wechat){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_WECHAT, wechat);
        editor.apply();
    }
    public static String getWechat(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_WECHAT, "");
    }

    /**
     * Key bb is lowercase, unlike the BB field in the JSON parsed by CompanyInformation.
     */
    public static void setBB(Context context, String bb){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_BB, bb);
        editor.apply();
    }
    public static String getBB(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_BB, "");
    }

    /**
     * Same pattern as setBB: lowercase key facebook here, capitalised Facebook in the JSON.
     */
    public static void setFacebook(Context context, String facebook){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_FACEBOOK, facebook);
        editor.apply();
    }
    public static String getFacebook(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_FACEBOOK, "");
    }

    /**
     * Key website_domain drops the app_ prefix that the JSON field app_website_domain carries, as
     * mobile_domain, agent and country below also do.
     */
    public static void setWebsiteDomain(Context context, String website_domain){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_WEBSITE_DOMAIN, website_domain);
        editor.apply();
    }
    public static String getWebsiteDomain(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_WEBSITE_DOMAIN, "");
    }

    public static void setMobileDomain(Context context, String mobile_domain){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_MOBILE_DOMAIN, mobile_domain);
        editor.apply();
    }
    /**
     * Like every string getter here, returns "" rather than null for an unset key, so callers can
     * test isEmpty() without a null check.
     */
    public static String getMobileDomain(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_MOBILE_DOMAIN, "");
    }

    public static void setAgent(Context context, String agent){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_AGENT, agent);
        editor.apply();
    }
    public static String getAgent(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_AGENT, "");
    }

    /**
     * country holds whatever string was passed in; nothing here checks it against a list of
     * supported countries.
     */
    public static void setCountry(Context context, String country){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_COUNTRY, country);
        editor.apply();
    }
    public static String getCountry(Context context){
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(KEY_COUNTRY, "");
    }

}
