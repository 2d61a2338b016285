/*
 * Picks the UI language and applies it. setupLanguage uses the language saved through Utility if
 * the user set one; otherwise it maps the country to a Config language constant, saves it with
 * Utility.setLanguage and then applies it. Applying sets the JVM default Locale and pushes a
 * Configuration holding that locale into the Context's Resources, so strings fetched through that
 * Context afterwards come from the matching resources.
 */
package com.norvaza.mas888.Class.Helper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.norvaza.mas888.Utility.Config;
import com.norvaza.mas888.Utility.Utility;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Public entry point; the language string is used as a bare language code with no region.
     */
    public static void loadLocale(Context context,
                                  String language){
        changeLanguage(context, language);
    }

    private static void changeLanguage(Context context,
                                       String localLang) {
        Locale myLocale = new Locale(localLang);
        Locale.setDefault(myLocale);
        // The Configuration is new, not a copy of the current one, and only its locale is set
        // before it is passed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
    }

    public static void setupLanguage(Context context,
                                     String country){
        if(Utility.getIsLanguageSet(context)){
            String language = Utility.getLanguage(context);
            LocaleHelper.loadLocale(context, language);
            Log.d(Utility.getTag(),"Language set by user: " + language);
        }
        else{
            String language;
            // A switch on a String throws NullPointerException when country is null. Malaysia,
            // Singapore and any unlisted country all get English; for example COUNTRY_THAILAND
            // stores and applies LANG_THAILAND.
            switch (country){
                case Config.COUNTRY_MALAYSIA:
                    language = Config.LANG_ENGLISH;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_SINGAPORE:
                    language = Config.LANG_ENGLISH;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_CHINA:
                    language = Config.LANG_CHINESE;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_THAILAND:
                    language = Config.LANG_THAILAND;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_VIETNAM:
                    language = Config.LANG_VIETNAM;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_INDONESIA:
                    language = Config.LANG_INDONESIA;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_RUSSIA:
                    language = Config.LANG_RUSSIA;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_KOREA:
                    language = Config.LANG_KOREA;
                    Utility.setLanguage(context, language);
                    break;
                case Config.COUNTRY_IRAN:
                    language = Config.LANG_IRAN;
                    Utility.setLanguage(context, language);
                    break;
                default:
                    language = Config.LANG_ENGLISH;
                    Utility.setLanguage(context, language);
                    break;
            }
            // Applied only after the chosen value has been saved, so the stored language and the
            // active locale agree.
            LocaleHelper.loadLocale(context, language);
            Log.d(Utility.getTag(),"Language: " + language);
        }
    }
}
