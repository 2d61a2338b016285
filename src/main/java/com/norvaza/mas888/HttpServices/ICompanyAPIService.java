/*
 * Retrofit call for GET app-setting/{agent}; encoded=true inserts agent without URL-encoding, and
 * the body comes back raw.
 */
package com.norvaza.mas888.HttpServices;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ICompanyAPIService {
    @GET("app-setting/{agent}")
    Call<ResponseBody> onSearch(@Path(value = "agent", encoded = true) String agent);
}
