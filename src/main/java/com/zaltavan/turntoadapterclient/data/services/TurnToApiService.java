/*
 * Declares the Retrofit endpoints for products, review listing, posting, detail, voting, flagging
 * and search. Each path is relative and resolves against the Retrofit base URL, and headers are
 * supplied on every call. Each method returns an Observable of Response, so a non-2xx status
 * arrives as a value of the type TurnToApiResponseHandler.handle accepts.
 */
package com.zaltavan.turntoadapterclient.data.services;

import com.zaltavan.turntoadapterclient.data.models.TurnToProductModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToReviewModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToReviewsResponseModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToSearchReviewResponseModel;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TurnToApiService {

    @GET("products")
    Observable<Response<List<TurnToProductModel>>> getProducts(
            @HeaderMap Map<String, String> headers, @Query("sku") String sku);

    /**
     * Takes a string map shaped like the one GetTurnToReviewsRequestModel.asFieldParams builds,
     * and each entry becomes one query parameter.
     */
    @GET("reviews")
    Observable<Response<TurnToReviewsResponseModel>> getReviews(
            @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> data);

    @POST("reviews")
    Observable<Response<TurnToReviewModel>> writeReview(
            @HeaderMap Map<String, String> headers, @Body WriteTurnToReviewRequest data);

    /**
     * The int id is substituted into the path, so id 42 calls reviews/42; the vote and flag calls
     * append their action to that same path.
     */
    @GET("reviews/{id}")
    Observable<Response<TurnToReviewModel>> getReviewDetail(
            @HeaderMap Map<String, String> headers, @Path("id") int id);

    @POST("reviews/{id}/voteup")
    Observable<Response<TurnToReviewModel>> voteReviewUp(
            @HeaderMap Map<String, String> headers, @Path("id") int id);

    @POST("reviews/{id}/votedown")
    Observable<Response<TurnToReviewModel>> voteReviewDown(
            @HeaderMap Map<String, String> headers, @Path("id") int id);

    @POST("reviews/{id}/flag")
    Observable<Response<TurnToReviewModel>> markAsInappropriate(
            @HeaderMap Map<String, String> headers, @Path("id") int id);

    @GET("search")
    Observable<Response<TurnToSearchReviewResponseModel>> searchReview(
            @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> data);
}
