/*
 * Looks up company information for an agent through Retrofit's asynchronous enqueue. Search shows
 * the progress bar before sending the request, and both callbacks hide it again. A 200 response
 * has its body read into responseBody and is parsed into mCompanyInformation through the
 * CompanyInformation(String) constructor. Any other status, and any failure, is only logged.
 * Because the call is asynchronous, both fields are set after Search has already returned.
 */
package com.norvaza.mas888.Class;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.norvaza.mas888.Class.Interface.ICompanyInformationServices;
import com.norvaza.mas888.HttpServices.ICompanyAPIService;
import com.norvaza.mas888.HttpServices.ServiceGenerator;
import com.norvaza.mas888.Model.CompanyInformation;
import com.norvaza.mas888.Utility.Utility;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyInformationService implements ICompanyInformationServices {

    private ICompanyAPIService companyAPIService;
    private String responseBody = "";
    private ProgressBar mProgressBar;
    private CompanyInformation mCompanyInformation;

    /**
     * The response argument seeds responseBody, which is the text logged if reading a later body
     * fails. progressBar is used as soon as Search runs.
     */
    public CompanyInformationService(String response, ProgressBar progressBar) {
        responseBody = response;
        mProgressBar = progressBar;
    }

    @Override
    public CompanyInformation Search(String agent) {
        mProgressBar.setVisibility(View.VISIBLE);

        // The API service is fetched from ServiceGenerator again on each Search call.
        companyAPIService = ServiceGenerator.getCompanyAPIService(ICompanyAPIService.class);
        Call<ResponseBody> call = companyAPIService.onSearch(agent);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressBar.setVisibility(View.GONE);
                Log.d(Utility.getTag(), "o 1side");
                // Only an exact 200 is parsed. Other success codes, such as 204, go to the else
                // branch and are logged with their code.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body in one go. An IOException leaves
                        // responseBody and mCompanyInformation at their earlier values, and the
                        // log line after the catch still prints.
                        responseBody = response.body().string();
                        Log.d(Utility.getTag(), "o inside");
                        mCompanyInformation = new CompanyInformation(responseBody);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    Log.d(Utility.getTag(), "ResponseBody: " + responseBody);
                } else {
                    Log.d(Utility.getTag(), "Response Code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The bar is hidden here as well, so it does not stay visible after a network
                // error.
                mProgressBar.setVisibility(View.GONE);
                Log.d(Utility.getTag(), "onFailure: " + t);
            }
        });

        return null;
    }
}
