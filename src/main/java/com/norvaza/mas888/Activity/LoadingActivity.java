/*
 * Startup screen that fetches company information for the configured agent. On success it saves
 * the data locally, applies its country as the app language and its mobile domain as the home URL,
 * then opens MainActivity. When the device is offline, the request fails, the status is not 200 or
 * the body cannot be read, it reuses the values saved by an earlier successful fetch. This
 * fallback only happens if the saved flag is set; otherwise it shows the error views. Retrofit's
 * enqueue runs the request off the main thread and on Android delivers the callbacks on the main
 * thread, so the callbacks can touch views directly.
 */
package com.norvaza.mas888.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvaza.mas888.Class.Helper.LocalStorageHelper;
import com.norvaza.mas888.Class.Helper.LocaleHelper;
import com.norvaza.mas888.Class.Interface.ICompanyInformationServices;
import com.norvaza.mas888.HttpServices.ICompanyAPIService;
import com.norvaza.mas888.HttpServices.ServiceGenerator;
import com.norvaza.mas888.Model.CompanyInformation;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Config;
import com.norvaza.mas888.Utility.Utility;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingActivity extends AppCompatActivity {

    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    ImageView imgError;
    TextView txtOops;
    TextView txtTitle;
    TextView txtContent;
    ICompanyInformationServices companyInformationServices;
    /**
     * Assigned only after a 200 response body has been read and parsed.
     */
    CompanyInformation mCompanyInformation;

    private ICompanyAPIService companyAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        init();
    }

    /////////////////////////////////////////////////////////////
    //  init parameters
    /////////////////////////////////////////////////////////////
    private void init()
    {
        mActivity = this;
        mContext = getApplicationContext();
        mProgressBar = findViewById(R.id.progressBar_loading);
        imgError = findViewById(R.id.img_emoticon);
        txtOops = findViewById(R.id.txt_oops);
        txtTitle = findViewById(R.id.txt_title);
        txtContent = findViewById(R.id.txt_content);

        // A single connectivity check picks the path: online always tries the network, and offline
        // never does.
        Boolean isOnline = Utility.isOnline(mContext);

        if (isOnline)
        {
            Log.d(Utility.getTag(), "ONLINE");
            callApi();
        }
        else
        {
            Log.d(Utility.getTag(), "OFFLINE");

            // True only after storeToLocalDB has run in some earlier session, so a first launch
            // with no connection has nothing to fall back on.
            if(isDataStore())
            {
                // Goes straight to MainActivity with the saved country and mobile domain; no
                // request is made in this branch.
                Toast.makeText(mContext, getString(R.string.toast_no_internet), Toast.LENGTH_LONG).show();

                String langCode = LocalStorageHelper.getCountry(mContext);
                setupLanguage(langCode);

                String url = LocalStorageHelper.getMobileDomain(mContext);
                setupHomeUrl(url);
                Log.d(Utility.getTag(), "Local Storage: " + LocalStorageHelper.getMobileDomain(mContext));

                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                mActivity.finish();
            }
            else
            {
                // Unlike showingErrorMessage, this path does not set txtContent, so it shows
                // whatever text the layout defines.
                mProgressBar.setVisibility(View.GONE);
                imgError.setVisibility(View.VISIBLE);
                txtOops.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                txtContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /////////////////////////////////////////////////////////////
    //  retrofit
    /////////////////////////////////////////////////////////////
    private void callApi()
    {
        mProgressBar.setVisibility(View.VISIBLE);

        // A new service is fetched from ServiceGenerator on every call.
        companyAPIService = ServiceGenerator.getCompanyAPIService(ICompanyAPIService.class);

        Call<ResponseBody> call = companyAPIService.onSearch(Config.getAgent());

        call.enqueue(new Callback<ResponseBody>() {

            // Field of the callback that stays "" if reading the body throws, so the log after the
            // try prints an empty body in that case.
            String responseBody = "";

            //Logic when api call get a response
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Only exactly 200 counts as success. Any other code, including another 2xx such
                // as 204, takes the fallback branch.
                if (response.code() == 200) {

                    try
                    {
                        // Reads the whole body into a string. OkHttp response bodies can be
                        // consumed only once, and this read is where an IOException can arise.
                        responseBody = response.body().string();
                        mCompanyInformation = new CompanyInformation(responseBody);

                        // store data to local storage
                        storeToLocalDB(mCompanyInformation);

                        String langCode = mCompanyInformation.getmCountry();
                        setupLanguage(langCode);

                        // get home url for entry link
                        String url = mCompanyInformation.getmMobileDomain();
                        setupHomeUrl(url);
                        Log.d(Utility.getTag(), mCompanyInformation.getmMobileDomain());

                        mProgressBar.setVisibility(View.GONE);

                        Intent intent = new Intent(mActivity, MainActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    }
                    catch (IOException e)
                    {
                        mProgressBar.setVisibility(View.GONE);
                        e.printStackTrace();

                        if(!isDataStore())
                        {
                            showingErrorMessage("Exception: " + e);
                        }
                        else
                        {
                            Toast.makeText(mContext, getString(R.string.toast_catch_exception), Toast.LENGTH_SHORT).show();

                            String langCode = LocalStorageHelper.getCountry(mContext);
                            setupLanguage(langCode);

                            String url = LocalStorageHelper.getMobileDomain(mContext);
                            setupHomeUrl(url);
                            Log.d(Utility.getTag(), "Local Storage: " + LocalStorageHelper.getMobileDomain(mContext));

                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }
                    }

                    // Runs after both the success path and the catch, even though the activity may
                    // already be finishing.
                    Log.d(Utility.getTag(), "ResponseBody: " + responseBody);
                }

                //Any response code other than 200
                else
                {
                    mProgressBar.setVisibility(View.GONE);

                    Log.d(Utility.getTag(), "Response Code: " + response.code());

                    // The non-200 branch follows the same rule: show an error with the code when
                    // nothing is saved, otherwise continue with the saved values.
                    if(!isDataStore())
                    {
                        showingErrorMessage("Response Code: " + response.code());
                    }
                    else
                    {
                        // The status code is passed as a format argument to the toast string. For
                        // example, a 500 response fills in "500".
                        Toast.makeText(mContext, getString(R.string.toast_response_code, Integer.toString(response.code())), Toast.LENGTH_SHORT).show();

                        String langCode = LocalStorageHelper.getCountry(mContext);
                        setupLanguage(langCode);

                        String url = LocalStorageHelper.getMobileDomain(mContext);
                        setupHomeUrl(url);
                        Log.d(Utility.getTag(), "Local Storage: " + LocalStorageHelper.getMobileDomain(mContext));

                        Intent intent = new Intent(mActivity, MainActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }
            }

            //Logic when api call get no response
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                mProgressBar.setVisibility(View.GONE);

                Log.d(Utility.getTag(), "onFailure: " + t);

                if(!isDataStore())
                {
                    showingErrorMessage("onFailure: " + t);
                }
                else
                {
                    Toast.makeText(mContext, getString(R.string.toast_api_failure), Toast.LENGTH_SHORT).show();

                    String langCode = LocalStorageHelper.getCountry(mContext);
                    setupLanguage(langCode);

                    String url = LocalStorageHelper.getMobileDomain(mContext);
                    setupHomeUrl(url);
                    Log.d(Utility.getTag(), "Local Storage: " + LocalStorageHelper.getMobileDomain(mContext));

                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                    mActivity.finish();
                }
            }
        });
    }

    private void setupLanguage(String languageCode)
    {
        // LocaleHelper applies the code to the application context, which MainActivity later
        // reuses when the configuration changes.
        LocaleHelper.setupLanguage(mContext, languageCode);
    }

    private void setupHomeUrl(String url)
    {
        Utility.setHome_URL(url);
    }

    /**
     * Sets the saved flag first, then copies every field from the parsed response. Once the flag
     * is true, later offline or failed launches trust the stored country and mobile domain.
     */
    private void storeToLocalDB(CompanyInformation companyInformation)
    {
        LocalStorageHelper.setIsDataSave(mContext, true);
        LocalStorageHelper.setAppName(mContext, companyInformation.getmAppName());
        LocalStorageHelper.setPhoneNum1(mContext, companyInformation.getmPhoneNumber1());
        LocalStorageHelper.setPhoneNum2(mContext, companyInformation.getmPhoneNumber2());
        LocalStorageHelper.setEmail(mContext, companyInformation.getmEmail());
        LocalStorageHelper.setWhatsapp(mContext, companyInformation.getmWhatsapp());
        LocalStorageHelper.setLine(mContext, companyInformation.getmLine());
        LocalStorageHelper.setWechat(mContext, companyInformation.getmWechat());
        LocalStorageHelper.setBB(mContext, companyInformation.getmBB());
        LocalStorageHelper.setFacebook(mContext, companyInformation.getmFacebook());
        LocalStorageHelper.setWebsiteDomain(mContext, companyInformation.getmWebsiteDomain());
        LocalStorageHelper.setMobileDomain(mContext, companyInformation.getmMobileDomain());
        LocalStorageHelper.setAgent(mContext, companyInformation.getmAgent());
        LocalStorageHelper.setCountry(mContext, companyInformation.getmCountry());
    }

    /**
     * getIsDataSave's result is returned as a Boolean and unboxed where it is used in if
     * conditions.
     */
    private Boolean isDataStore()
    {
        return LocalStorageHelper.getIsDataSave(mContext);
    }

    /**
     * Callers hide the progress bar before calling this. The given text replaces the layout's
     * content text so the user sees the status code or exception.
     */
    private void showingErrorMessage(String text)
    {
        imgError.setVisibility(View.VISIBLE);
        txtOops.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.VISIBLE);
        txtContent.setVisibility(View.VISIBLE);
        txtContent.setText(text);
    }
}
