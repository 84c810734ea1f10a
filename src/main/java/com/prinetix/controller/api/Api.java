/*
 * Declares the server endpoints as a Retrofit interface: each method maps to one relative path and
 * returns a Call that ApiManager enqueues, with the base URL and the body converters coming from
 * the Retrofit instance that implements it. Login and registration send form fields in the body,
 * the order is sent as JSON, and every other call puts its values in URL query parameters,
 * including the POSTs.
 */
package com.prinetix.controller.api;

import com.prinetix.model.apiModels.SuccessResponse;
import com.prinetix.model.apiModels.addressModel.AllAddressResponse;
import com.prinetix.model.apiModels.myOrdersModel.MyOrdersResponse;
import com.prinetix.model.apiModels.otp.OtpModel;
import com.prinetix.model.apiModels.placeorderModel.OrderPlaceResponseModel;
import com.prinetix.model.apiModels.placeorderModel.PaymentResponseModel;
import com.prinetix.model.apiModels.placeorderModel.PlaceOrderDataModel;
import com.prinetix.model.apiModels.profileModel.ProfileModel;
import com.prinetix.model.apiModels.restaurantListModel.RestaurantListModel;
import com.prinetix.model.apiModels.resturantdetailModel.ResturantDetailResponseModel;
import com.prinetix.model.apiModels.userAddress.UserAddressResponse;
import com.prinetix.model.apiModels.userModel.UserModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * Form-encoded, so email and password travel in the request body as fields rather than in the
     * URL, unlike the query-based calls below.
     */
    @FormUrlEncoded
    @POST("login")
    Call<UserModel> loginUser(@Field("email") String email,
                              @Field("password") String password);


    /**
     * The answer is an OtpModel rather than a UserModel; ApiManager stores the user id it carries
     * before the OTP step.
     */
    @FormUrlEncoded
    @POST("register")
    Call<OtpModel> registerUser(@Field("name") String name,
                                @Field("email") String email,
                                @Field("mobileno") String mobileno,
                                @Field("password") String password,
                                @Field("refer_code") String refer_code);


    @POST("verify-otp")
    Call<UserModel> otpVerify(@Query("userid") String userId,
                                 @Query("otp") String otp);

    @GET("user-profile")
    Call<ProfileModel> getUserProfile(@Query("userid") String userId);


    @GET("home")
    Call<RestaurantListModel> getHome(@Query("latitude") String latitude,
                                       @Query("longitude") String longitude,
                                       @Query("sort") String sort,
                                       @Query("categoryid") String catId);

    @GET("search")
    Call<RestaurantListModel> getSearch(@Query("latitude") String latitude,
                                      @Query("longitude") String longitude);

    /**
     * restaurant_id is a primitive int, so it is always sent, while a null serveType is dropped
     * from the query by Retrofit.
     */
    @POST("restaurant-details?")
    Call<ResturantDetailResponseModel> getResturantDetails(
            @Query("restaurant_id") int restaurant_id,
            @Query("servetype") String serveType);


    /**
     * Every address field is a query parameter, so a null argument is left out of the URL entirely
     * instead of being sent empty.
     */
    @POST("add-address")
    Call<SuccessResponse> addNewAddress(@Query("user_id") String userId,
                                           @Query("address_type") String address_type,
                                           @Query("flat_no") String flat_no,
                                           @Query("address") String address,
                                           @Query("landmark") String landmark,
                                           @Query("phone_no") String phone_no);

    @GET("get-all-address")
    Call<AllAddressResponse> getAllAddress(@Query("user_id") String userId);

    @POST("delete-address")
    Call<SuccessResponse> deleteAddress(@Query("address_id") String address_id);

    @POST("edit-address")
    Call<SuccessResponse> editAddress(@Query("address_id") String address_id,
                                      @Query("address_type") String address_type,
                                      @Query("flat_no") String flat_no,
                                      @Query("address") String address,
                                      @Query("landmark") String landmark,
                                      @Query("phone_no") String phone_no);

    @GET("get-address")
    Call<UserAddressResponse> getUserAddress(@Query("address_id") String address_id);

    /**
     * The only JSON call: the order model is serialized into the body by the instance's converter,
     * and the header declares that content type.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("place-order")
    Call<OrderPlaceResponseModel> placeOrder(@Body PlaceOrderDataModel model);

    @GET("my-orders")
    Call<MyOrdersResponse> getMyOrders(@Query("userid") String userId);

    /**
     * Sends the payment gateway's request id, status and payment id as query parameters; the
     * returned model carries its own payment status that ApiManager inspects.
     */
    @POST("payment-response")
    Call<PaymentResponseModel> paymentResponse(@Query("payment_request_id") String paymentRequestId,
                                   @Query("payment_status") String paymentStatus,
                                   @Query("payment_id") String paymentId);

}
