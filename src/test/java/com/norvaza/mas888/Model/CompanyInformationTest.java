/*
 * Checks that CompanyInformation's JSON constructor fills fields only up to the first absent key.
 */
package com.norvaza.mas888.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CompanyInformationTest {

    @Test
    public void parsingStopsAtTheFirstMissingKey() {
        CompanyInformation info = new CompanyInformation(
                "{\"app_name\":\"MAS888\",\"app_contact_number\":\"0123\",\"app_contact_number2\":\"\",\"email\":\"help@mail.example\","
                        + "\"whatapps\":\"0456\",\"wechat\":\"wechat_id\",\"app_country\":\"Thailand\"}");
        assertEquals("0456", info.getmWhatsapp());
        // The record has no line key, so line stays null, and country does too despite app_country
        // being present.
        assertNull(info.getmLine());
        assertNull(info.getmCountry());
    }
}
