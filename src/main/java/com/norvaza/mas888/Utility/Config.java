/*
 * Holds fixed string constants shared by the app: display names for nine countries, matching
 * language codes, the c_-prefixed key strings and the agent name returned by getAgent. Nothing is
 * computed; every value is a compile-time constant.
 */
package com.norvaza.mas888.Utility;

public class Config {

    private static final String AGENT = "MAS888";

    /**
     * Country values keep their exact spelling and case, such as "VietNam" and "IRan", so any code
     * comparing against them must use these constants rather than retyped text.
     */
    public static final String COUNTRY_INDONESIA = "Indonesia";
    public static final String COUNTRY_MALAYSIA = "Malaysia";
    public static final String COUNTRY_SINGAPORE = "Singapore";
    public static final String COUNTRY_THAILAND = "Thailand";
    public static final String COUNTRY_CHINA = "China";
    public static final String COUNTRY_VIETNAM = "VietNam";
    public static final String COUNTRY_RUSSIA = "Russian";
    public static final String COUNTRY_KOREA = "Korean";
    public static final String COUNTRY_IRAN = "IRan";

    /**
     * Codes follow the same order as the country list; LANG_IRAN reuses "en_US", the same value as
     * LANG_ENGLISH, so a stored code alone cannot tell those two apart.
     */
    public static final String LANG_ENGLISH = "en_US";
    public static final String LANG_THAILAND = "th";
    public static final String LANG_INDONESIA = "in";
    public static final String LANG_VIETNAM = "vi";
    public static final String LANG_RUSSIA = "ru";
    public static final String LANG_CHINESE = "zh";
    public static final String LANG_KOREA = "ko";
    public static final String LANG_IRAN = "en_US";

    public static final String TAG_C_COUNTRY = "c_country";
    public static final String TAG_C_NAME = "c_name";
    public static final String TAG_C_AGENT = "c_agent";
    public static final String TAG_C_NUM1 = "c_num1";
    public static final String TAG_C_NUM2 = "c_num2";
    public static final String TAG_C_EMAIL = "c_email";
    public static final String TAG_C_WHATSAPP = "c_whatsapp";
    public static final String TAG_C_BB = "c_bb";
    public static final String TAG_C_WECHAT = "c_wechat";
    public static final String TAG_C_LINE = "c_line";
    public static final String TAG_C_SMS1 = "c_sms1";
    public static final String TAG_C_SMS2 = "c_sms2";
    public static final String TAG_C_FACEBOOK = "c_facebook";
    public static final String TAG_C_M_DOMAIN = "c_m_domain";
    public static final String TAG_C_W_DOMAIN = "c_w_domain";

    /**
     * Always returns AGENT, "MAS888".
     */
    public static String getAgent(){
        return AGENT;
    }
}
