/*
 * Declares Retrofit endpoints for one company and its sub-collections, each keyed by the company
 * id in the path. Every method only builds a Call, which the caller must then execute or enqueue.
 */
package com.ixretec.ixretec.api.services;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Chain;
import com.ixretec.ixretec.api.model.FullCompany;
import com.ixretec.ixretec.api.model.QuickList;
import com.ixretec.ixretec.api.model.Supply;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CompanyApi {

    /**
     * Sends the whole company as the JSON body. The Void type means no response body is read.
     */
    @POST("companies/")
    Call<Void> createCompany(@Body FullCompany company);

    @GET("companies/{id}")
    Call<FullCompany> getCompany(@Path("id") String id, @Query("include") String includes);

    @PUT("companies/{id}")
    Call<Void> editCompany(@Path("id") String id, @Body FullCompany company);

    @GET("companies/{id}/accounts")
    Call<List<Account>> getAccounts(@Path("id") String id, @Query("include") String includes);

    /**
     * include_self is a primitive, so it is always sent as true or false. The include string is
     * different: Retrofit leaves it out of the URL when it is null.
     */
    @GET("companies/{id}/groups")
    Call<List<Chain>> getCommunities(@Path("id") String id, @Query("include_self") boolean includeSelf, @Query("include") String includes);

    @GET("companies/{id}/members")
    Call<List<Chain>> getMembers(@Path("id") String id, @Query("include") String includes);

    @GET("companies/{id}/supplies")
    Call<List<Supply>> getSupplies(@Path("id") String id, @Query("include") String includes);

    /**
     * Reads the targets sub-collection and returns its items as QuickList objects.
     */
    @GET("companies/{id}/targets")
    Call<List<QuickList>> getGroups(@Path("id") String id, @Query("include") String includes);

}
