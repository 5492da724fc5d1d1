/*
 * Declares two form-encoded POST calls relative to the client's base URL: text recognition from an
 * access token and an image, and fetching an access token from a grant type, a key and a secret.
 */
package com.solvino.cpa.api;

import com.solvino.cpa.domain.BaiduAccessToken;
import com.solvino.cpa.domain.WordsFromImg;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("general")
    Call<WordsFromImg> recognizeText(@Field("access_token") String access_token, @Field("image") String image);

    @FormUrlEncoded
    @POST("token")
    Call<BaiduAccessToken> fetchAccessToken(@Field("grant_type") String grant_type, @Field("client_id") String apiKey, @Field("client_secret") String secreKey);


}
