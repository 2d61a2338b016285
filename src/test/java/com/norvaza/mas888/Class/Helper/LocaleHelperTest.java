/*
 * Checks how LocaleHelper.setupLanguage picks the language: a language the user has set wins over
 * the country's, and a country without its own language gives English.
 */
package com.norvaza.mas888.Class.Helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvaza.mas888.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theUsersLanguageWinsOverTheCountry() {
        // With the set flag on, the "Thailand" country is ignored and "vi" stays, in the resource
        // locale as well.
        Utility.setIsLanguageSet(app, true);
        Utility.setLanguage(app, "vi");
        LocaleHelper.setupLanguage(app, "Thailand");
        assertEquals("vi", Utility.getLanguage(app));
        assertEquals("vi", app.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void aCountryWithoutItsOwnLanguageGetsEnglish() {
        // Without the flag the country decides, replacing "th" with "en_US".
        Utility.setLanguage(app, "th");
        LocaleHelper.setupLanguage(app, "vietnam");
        assertEquals("en_US", Utility.getLanguage(app));
    }
}
