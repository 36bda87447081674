/*
 * Declares the Retrofit calls to the shop's web API. RetrofitClient.getClient builds an
 * implementation from a base URL and an access token. Each method returns a Call that does nothing
 * until it is executed or enqueued. Relative paths resolve against that base URL, placeholders in
 * braces take the @Path argument, and @Body objects are serialised by the client's converter.
 * getChecksum goes to a PHP script under whatever base URL the client was built with.
 */
package com.garvalio.garvalio.ApiServiceLib;

import com.garvalio.garvalio.HelperClassLib.APIAddOrderReviewViewModel;
import com.garvalio.garvalio.HelperClassLib.APIOrderPaymentViewModel;
import com.garvalio.garvalio.HelperClassLib.APIOrderReceived;
import com.garvalio.garvalio.HelperClassLib.AllPromotionViewModel;
import com.garvalio.garvalio.HelperClassLib.CheckOutCart;
import com.garvalio.garvalio.HelperClassLib.ErrorLogViewModel;
import com.garvalio.garvalio.HelperClassLib.FBTokenModel;
import com.garvalio.garvalio.HelperClassLib.ForgotPassword;
import com.garvalio.garvalio.HelperClassLib.MerchantNewAllOrdersResponse;
import com.garvalio.garvalio.HelperClassLib.UserInfoUpdateViewModel;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.Paytm.Checksum;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIInterface {
    /**
     * Fetches products for the id placed in the URL path; for example, id 7 requests
     * api/Product/GetProducts/7.
     */
    @Headers("Accept:application/json")
    @GET("api/Product/GetProducts/{id}")
    Call<List<Product>> getProducts(@Path("id") int id);

    @Headers("Accept:application/json")
    @GET("api/Product/GetCategories/{id}")
    Call<List<Category>> getCategories(@Path("id") int id);

    @Headers("Accept:application/json")
    @GET("api/Product/GetCategoriesofSameLevel/{Id}")
    Call<List<Category>> getSameLevelCategories(@Path("Id") int id);

    /**
     * The response is typed as Object, so callers get whatever structure the converter produces
     * rather than a fixed model.
     */
    @Headers("Accept:application/json")
    @POST("api/Account/Register")
    Call<Object> registerAccount(@Body Register registerViewModel);

    /**
     * Sends the whole cart list as one JSON array body and expects a plain string back.
     */
    @Headers("Content-Type: application/json")
    @POST("api/Orders/PlaceOrder")
    Call<String> placeOrder(@Body List<CheckOutCart> checkOutCarts);

    /**
     * ProductName goes as a form field rather than inside a JSON body.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/json")
    @POST("api/Product/GetProductsByName")
    Call<List<Product>> getProductsByName(@Field("ProductName") String ProductName);


    /**
     * The third argument is the OAuth grant type; LoginActivity passes "password".
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/json")
    @POST("token")
    Call<AccessToken> authenticate(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType);

    /**
     * The latitude-longitude pair travels as a single path segment inside the URL itself, and Void
     * means any response body is discarded.
     */
    @Headers("Content-Type: application/json")
    @POST("api/Locations/UpdateLocations/{latLong}")
    Call<Void> updateLocation(@Path("latLong") String latlong);


    @Headers("Content-Type: application/json")
    @POST("api/Account/UpdateFBToken")
    Call<Void> updateFbToken(@Body FBTokenModel fbToken);


    @GET("api/Orders/Pending")
    @Headers("Content-Type:application/json")
    Call<List<MerchantNewAllOrdersResponse>> getPendingOrders();

    @GET("api/Orders/CompletedOrders")
    @Headers("Content-Type:application/json")
    Call<List<MerchantNewAllOrdersResponse>> getCompletedOrders();

    /**
     * This call and resetPassword below both take the same ForgotPassword body.
     */
    @POST("api/Account/ForgotPassword")
    @Headers("Content-Type:application/json")
    Call<Void> confirmEmailForgotPassword(@Body ForgotPassword forgotPassword);

    @POST("api/Account/ForgotPasswordConfirm")
    @Headers("Content-Type:application/json")
    Call<Void> resetPassword(@Body ForgotPassword forgotPassword);


    /**
     * Uploads one error log entry and discards the response body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Log/AddError")
    Call<Void> addError(@Body ErrorLogViewModel errorLogViewModel);

    @Headers("Content-Type:application/json")
    @POST("api/Orders/OrderPaymentConfirmed")
    Call<Void> confirmOrderPayment(@Body APIOrderPaymentViewModel apiOrderPaymentViewModel);

    @GET("api/Promotions/AllPromotions")
    @Headers("Accept:application/json")
    Call<List<AllPromotionViewModel>> getAllPromotions();

    @GET("api/Account/UserInfo")
    @Headers("Accept:application/json")
    Call<UserInfoViewModel> getUserInfo();

    /**
     * Posts the update body and receives a full UserInfoViewModel back.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Account/UserInfoUpdate")
    Call<UserInfoViewModel> updateAddressPhone(@Body UserInfoUpdateViewModel userInfoUpdateViewModel);

    @Headers("Content-Type:application/json")
    @POST("api/Orders/AddOrderReview")
    Call<APIAddOrderReviewViewModel> addReview(@Body APIAddOrderReviewViewModel apiAddOrderReviewViewModel);

    @Headers("Content-Type:application/json")
    @POST("api/Orders/OrderReceived")
    Call<Void> confirmOrderReceived(@Body APIOrderReceived apiOrderReceived);

    @GET("generateChecksum.php")
    Call<Checksum> getChecksum(@Query("ORDER_ID") String ORDER_ID,@Query("CUST_ID") String CUST_ID,@Query("TXN_AMOUNT") String TXN_AMOUNT);
}
