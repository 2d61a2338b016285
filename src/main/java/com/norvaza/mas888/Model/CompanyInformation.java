/*
 * Holds thirteen company contact and settings strings, built either from explicit values or by
 * parsing a JSON object string whose keys differ from the Java field names. showDetail formats
 * most of them into one multi-line string, and each field has a plain getter and setter.
 */
package com.norvaza.mas888.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInformation {
    private String mAppName;
    private String mPhoneNumber1;
    private String mPhoneNumber2;
    private String mEmail;
    private String mWhatsapp;
    private String mLine;
    private String mWechat;
    private String mBB;
    private String mFacebook;
    private String mWebsiteDomain;
    private String mMobileDomain;
    private String mAgent;
    private String mCountry;

    /**
     * All thirteen parameters are Strings, so passing them in the wrong order still compiles; the
     * order is app name, two phone numbers, email, whatsapp, line, wechat, BB, facebook, website
     * domain, mobile domain, agent, country.
     */
    public CompanyInformation(String app_name, String phone_number1, String phone_number2, String email, String whatsapp, String line, String wechat, String BB, String facebook, String website_domain, String mobile_domain, String agent, String country) {
        mAppName = app_name;
        mPhoneNumber1 = phone_number1;
        mPhoneNumber2 = phone_number2;
        mEmail = email;
        mWhatsapp = whatsapp;
        mLine = line;
        mWechat = wechat;
        mBB = BB;
        mFacebook = facebook;
        mWebsiteDomain = website_domain;
        mMobileDomain = mobile_domain;
        mAgent = agent;
        mCountry = country;
    }

    /**
     * getString throws JSONException for a missing key, and all reads share one try, so parsing
     * stops at the first missing key: if Line is absent, mAppName to mWhatsapp are set and mLine
     * onward stay null. Text that is not a JSON object leaves every field null.
     */
    public CompanyInformation(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            mAppName = jsonObject.getString("app_name");
            mPhoneNumber1 = jsonObject.getString("app_contact_number");
            mPhoneNumber2 = jsonObject.getString("app_contact_number2");
            mEmail = jsonObject.getString("email");
            // JSON keys are case-sensitive and must match the server exactly, including whatapps
            // and the capitalised Line, BB and Facebook.
            mWhatsapp = jsonObject.getString("whatapps");
            mLine = jsonObject.getString("Line");
            mWechat = jsonObject.getString("wechat");
            mBB = jsonObject.getString("BB");
            mFacebook = jsonObject.getString("Facebook");
            mWebsiteDomain = jsonObject.getString("app_website_domain");
            mMobileDomain = jsonObject.getString("app_mobile_domain");
            mAgent = jsonObject.getString("app_agent");
            mCountry = jsonObject.getString("app_country");

        } catch (JSONException e) {
            // The error is only printed; the object is still created, so callers can detect a
            // failed parse only by its null fields.
            e.printStackTrace();
        }
    }

    /**
     * Lists eleven fields, leaving out BB and Facebook; the text starts with a newline, and a null
     * field prints as null.
     */
    public String showDetail() {
        return "\n" +
                "App Name: " + mAppName + "\n" +
                " Phone Number 1: " + mPhoneNumber1 + "\n" +
                " Phone Number 2: " + mPhoneNumber2 + "\n" +
                " Email: " + mEmail + "\n" +
                " Whatsapp: " + mWhatsapp + "\n" +
                " Line: " + mLine + "\n" +
                " Wechat: " + mWechat + "\n" +
                " WebsiteDomain: " + mWebsiteDomain + "\n" +
                " MobileDomain: " + mMobileDomain + "\n" +
                " Agent: " + mAgent + "\n" +
                " Country: " + mCountry;
    }

    /**
     * Getters return the field as stored, which is null for any field the JSON constructor did not
     * reach.
     */
    public String getmAppName() {
        return mAppName;
    }

    /**
     * Setters accept any value, including null; nothing is validated.
     */
    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getmPhoneNumber1() {
        return mPhoneNumber1;
    }

    public void setmPhoneNumber1(String mPhoneNumber1) {
        this.mPhoneNumber1 = mPhoneNumber1;
    }

    public String getmPhoneNumber2() {
        return mPhoneNumber2;
    }

    public void setmPhoneNumber2(String mPhoneNumber2) {
        this.mPhoneNumber2 = mPhoneNumber2;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmWhatsapp() {
        return mWhatsapp;
    }

    public void setmWhatsapp(String mWhatsapp) {
        this.mWhatsapp = mWhatsapp;
    }

    public String getmLine() {
        return mLine;
    }

    public void setmLine(String mLine) {
        this.mLine = mLine;
    }

    public String getmWechat() {
        return mWechat;
    }

    public void setmWechat(String mWechat) {
        this.mWechat = mWechat;
    }

    public String getmBB() {
        return mBB;
    }

    public void setmBB(String mBB) {
        this.mBB = mBB;
    }

    public String getmFacebook() {
        return mFacebook;
    }

    public void setmFacebook(String mFacebook) {
        this.mFacebook = mFacebook;
    }

    public String getmWebsiteDomain() {
        return mWebsiteDomain;
    }

    public void setmWebsiteDomain(String mWebsiteDomain) {
        this.mWebsiteDomain = mWebsiteDomain;
    }

    public String getmMobileDomain() {
        return mMobileDomain;
    }

    public void setmMobileDomain(String mMobileDomain) {
        this.mMobileDomain = mMobileDomain;
    }

    public String getmAgent() {
        return mAgent;
    }

    public void setmAgent(String mAgent) {
        this.mAgent = mAgent;
    }

    public String getmCountry() {
        return mCountry;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }
}
