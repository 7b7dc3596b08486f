/*
 * Declares read-only Retrofit calls for three lists: all industries, the subindustries of the
 * industry named in the path, and the retail list, which takes no parameters.
 */
package com.ixretec.ixretec.api.services;

import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IndustriesApi {

    @GET("industries")
    Call<List<Industry>> getIndustryList(@Query("include") String includes);

    @GET("industries/{industry}/subindustries")
    Call<List<SubIndustry>> getSubIndustyList(@Path("industry") String industry);

    @GET("retaillist")
    Call<List<RetailType>> getRetailList();
}
