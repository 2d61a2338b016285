package com.norvaza.mas888.Class.Helper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.norvaza.mas888.Utility.Utility;

import java.util.Locale;

/**
 * Applies a language to the app's resources, either the user's stored choice or one picked from a
 * country name.
 */
public class LocaleHelper {

    public static void loadLocale(Context context,
                                  String language){
        changeLanguage(context, language);
    }

    private static void changeLanguage(Context context,
                                       String localLang) {
        // The one-argument constructor takes the whole string as the language, so "en_US" gives
        // language "en_us" with no country part.
        Locale myLocale = new Locale(localLang);
        // This changes the process-wide default, which also affects date and number formatting
        // everywhere in the app.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Only this context's Resources change. Views already on screen keep their old text until
        // they are recreated.
        context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
    }

    public static void setupLanguage(Context context,
                                     String country){
        // A language the user chose earlier always wins over the country mapping.
        if(Utility.getIsLanguageSet(context)){
            String language = Utility.getLanguage(context);
            LocaleHelper.loadLocale(context, language);
            Log.d(Utility.getTag(),"Language set by user: " + language);
        }
        else{
            String language;
            // A null country throws NullPointerException here. Matching is exact and
            // case-sensitive, so "Vietnam" or "malaysia" fall through to "en_US".
            switch (country){
                case "Malaysia":
                    language = "en_US";
                    // Each branch stores the language before it is loaded, so Utility.getLanguage
                    // later returns the same value.
                    Utility.setLanguage(context, language);
                    break;
                case "Singapore":
                    language = "en_US";
                    Utility.setLanguage(context, language);
                    break;
                case "China":
                    language = "zh";
                    Utility.setLanguage(context, language);
                    break;
                case "Thailand":
                    language = "th";
                    Utility.setLanguage(context, language);
                    break;
                case "VietNam":
                    language = "vi";
                    Utility.setLanguage(context, language);
                    break;
                case "Indonesia":
                    language = "in";
                    Utility.setLanguage(context, language);
                    break;
                case "Russian":
                    language = "ru";
                    Utility.setLanguage(context, language);
                    break;
                case "Korean":
                    language = "ko";
                    Utility.setLanguage(context, language);
                    break;
                case "IRan":
                    language = "en_US";
                    Utility.setLanguage(context, language);
                    break;
                default:
                    language = "en_US";
                    Utility.setLanguage(context, language);
                    break;
            }
            LocaleHelper.loadLocale(context, language);
            Log.d(Utility.getTag(),"Language: " + language);
        }
    }
}
