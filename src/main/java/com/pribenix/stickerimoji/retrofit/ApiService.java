/*
 * Retrofit turns each method into a POST whose String result comes from ToStringConverterFactory.
 * The first eight methods take their relative path at call time; the rest have fixed paths
 * resolved against RetroClient's root URL.
 */
package com.pribenix.stickerimoji.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The server's calls. Each answers JSON as a String; the first argument is the endpoint path.
 */
public interface ApiService {
    @POST
    Call<String> registration(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doInstall(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doInstalLClick(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doViewStory(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doLike(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doGiftCardList(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doRedeemhistory(@Url String path, @Body RequestBody body);

    @POST
    Call<String> doVerify(@Url String path, @Body RequestBody body);

    @Multipart
    @POST("submitDataList")
    Call<String> submitDataList(@Part("token") RequestBody token, @Part("uniqueId") RequestBody uniqueId);

    @POST("redeemGiftCard")
    Call<String> doRedeem(@Body RequestBody body);

    @POST("moreApps")
    Call<String> doMoreApps(@Body RequestBody body);

    /**
     * The text parts are RequestBody values sent as given; the image part carries its own form
     * name and file name inside MultipartBody.Part.
     */
    @Multipart
    @POST("uploadPost")
    Call<String> uploadPost(@Part("token") RequestBody token, @Part("uniqueId") RequestBody uniqueId,
                            @Part("Category_Id") RequestBody categoryId, @Part MultipartBody.Part image);
}
