/*
 * Wraps each Api call in the same pattern: check connectivity, get the Api from RestManager, build
 * the Call, usually tell the ResponseProgressListner the request is in progress, then enqueue it
 * so the result arrives later in a Retrofit callback. Each callback maps the outcome onto that
 * listener: onResponseCompleted with a code on success (1 for most calls, 2 or 3 for payment), and
 * onResponseFailed with a FailureCodes value when there is no network, the transport fails, the
 * body is missing, or the status inside the body is not 200. Login, registration, OTP verification
 * and order placement also write a returned user id, name or order id into AppPref. The
 * data-fetching calls pass parsed parts to a page-specific listener before signalling completion.
 */
package com.prinetix.controller.api;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.controller.utils.InternetConnectionCheck;
import com.prinetix.model.apiModels.otp.OtpModel;
import com.prinetix.model.apiModels.placeorderModel.OrderPlaceResponseModel;
import com.prinetix.model.apiModels.placeorderModel.PaymentResponseModel;
import com.prinetix.model.apiModels.placeorderModel.PlaceOrderDataModel;
import com.prinetix.model.apiModels.profileModel.ProfileModel;
import com.prinetix.model.apiModels.restaurantListModel.RestaurantListModel;
import com.prinetix.model.apiModels.resturantdetailModel.ResturantDetailResponseModel;
import com.prinetix.model.apiModels.userModel.UserModel;
import com.prinetix.model.listners.HomePageListner;
import com.prinetix.model.listners.OTPListner;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.model.listners.ResturantDetailListner;
import com.prinetix.model.listners.SearchListner;
import com.prinetix.model.listners.UserListner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiManager {

    /**
     * Posts the credentials; on a body status of 200 it stores the user id and name in AppPref
     * before calling onResponseCompleted(1), so a listener reading AppPref on completion sees the
     * new user. A non-200 status shows the server's msg and reports RESPONSE_NULL. With no
     * connection nothing is sent, and the listener gets NO_INTERNET without ever seeing
     * onResponseInProgress.
     */
    public static void loginAPI(final Context context,
                                String email, String password,
                                final ResponseProgressListner listner) {

        if (InternetConnectionCheck.haveNetworkConnection(context)){
            Api api = RestManager.getInstance();

            Call<UserModel> call = api.loginUser(email,password);
            // Signalled just before enqueue, so the listener is already in its in-progress state
            // when either callback runs.
            listner.onResponseInProgress();
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                    // Retrofit yields a null body for a non-2xx HTTP response, so this check
                    // covers that case; the 200 test below reads the status field inside the body,
                    // not the HTTP code.
                    UserModel model = response.body();
                    if (model != null) {
                        if (model.getStatus() == 200) {
                            if (model.getUser().getUserId() != null) {
                                // The id arrives as text and is stored as an int, so "42" becomes
                                // 42; when it is null nothing is stored, yet completion is still
                                // reported.
                                AppPref.setUserId(context, Integer.parseInt(model.getUser().getUserId()));
                                AppPref.setUserName(context,model.getUser().getName());
                            }
                            // Code 1 is the generic success value shared by every non-payment call
                            // in this class.
                            listner.onResponseCompleted(1);
                        } else {
                            Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                            listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                        }
                    } else {
                        listner.onResponseFailed(FailureCodes.API_ERROR);
                        Toast.makeText(context, "Server Not Responding", Toast.LENGTH_SHORT).show();
                    }
                }

                // Transport failures such as timeouts or unreachable hosts land here and are
                // reported as API_ERROR, the same code as a missing body.
                @Override
                public void onFailure(Call<UserModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                    Toast.makeText(context, "Server Not Responding", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
            Toast.makeText(context,"Check Network Connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Registration does not log the user in: only the id is stored, through the same AppPref
     * setter login uses, and no name is saved. The user is then told to enter the OTP sent by SMS.
     * Result mapping matches loginAPI, including RESPONSE_NULL for a non-200 status.
     */
    public static void registerAPI(final Context context,
                                String name, String email,
                                String mobileno, String password,
                                String referalCode,
                                final ResponseProgressListner listner,
                                final OTPListner otpListner) {


    if (InternetConnectionCheck.haveNetworkConnection(context)){
        Api api = RestManager.getInstance();
        Call<OtpModel> call = api.registerUser(name,email,mobileno,password,referalCode);
        listner.onResponseInProgress();
        call.enqueue(new Callback<OtpModel>() {
            @Override
            public void onResponse(Call<OtpModel> call, Response<OtpModel> response) {
                OtpModel model = response.body();
                if (model != null) {
                    if (model.getStatus() == 200) {
                        if (model.getUser().getUserid() != null) {
                            AppPref.setUserId(context, Integer.parseInt(model.getUser().getUserid()));
                            // The long toast is shown only when an id came back, so a 200 response
                            // without an id completes silently.
                            Toast.makeText(context,"Please complete your registration process by entering OTP sent to your mobile number", Toast.LENGTH_LONG).show();
                        }
                        listner.onResponseCompleted(1);
                    }
                    else {
                        listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                        Toast.makeText(context,model.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                    Toast.makeText(context,"Server Not Responding", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpModel> call, Throwable t) {
                Toast.makeText(context,"Server Not Responding", Toast.LENGTH_SHORT).show();
                listner.onResponseFailed(FailureCodes.API_ERROR);
            }
        });
    }else {
        listner.onResponseFailed(FailureCodes.NO_INTERNET);
        Toast.makeText(context,"Check Network Connection", Toast.LENGTH_SHORT).show();
    }

}

    /**
     * Sends the user id and code as query parameters; on status 200 it stores the id and name
     * exactly as login does and welcomes the user by name. The null-body and non-200 cases are
     * merged into RESPONSE_NULL, and the server msg is shown only when a body exists.
     */
    public static void otpVerifyAPI(final Context context,
                                   String userId, String otp,
                                   final ResponseProgressListner listner) {

        if (InternetConnectionCheck.haveNetworkConnection(context)){
            Api api = RestManager.getInstance();
            Call<UserModel> call = api.otpVerify(userId,otp);
            listner.onResponseInProgress();
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                    UserModel model = response.body();
                    // The null test comes first, so getStatus is never called on a missing body;
                    // the failure branch repeats the null check before reading msg.
                    if (model != null && model.getStatus() == 200) {
                        if (model.getUser().getUserId() != null) {
                            AppPref.setUserId(context, Integer.parseInt(model.getUser().getUserId()));
                            AppPref.setUserName(context,model.getUser().getName());
                            Toast.makeText(context, "Verification Done, Welcome "+model.getUser().getName(), Toast.LENGTH_LONG).show();
                        }
                        listner.onResponseCompleted(1);
                    } else {
                        listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                        if (model != null) {
                            Toast.makeText(context,model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserModel> call, Throwable t) {
                    // A transport failure here reports API_ERROR without any toast, unlike login
                    // and registration.
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
            Toast.makeText(context,"Check Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On status 200 it hands the name, email and mobile number one at a time to the UserListner,
     * then signals completion, so all three fields are set when onResponseCompleted(1) arrives. A
     * null body and a non-200 status both report RESPONSE_NULL with no toast.
     */
    public static void profileAPI(final Context context,
                                  String userId,
                                  final ResponseProgressListner listner,
                                  final UserListner userListner) {

        if (InternetConnectionCheck.haveNetworkConnection(context)){

            Api api = RestManager.getInstance();
            Call<ProfileModel> call = api.getUserProfile(userId);
            listner.onResponseInProgress();
            call.enqueue(new Callback<ProfileModel>() {
                @Override
                public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                    ProfileModel model = response.body();
                    if (model != null && model.getStatus() == 200) {
                        userListner.getName(model.getUserprofile().getName());
                        userListner.getEmail(model.getUserprofile().getEmail());
                        userListner.getMob(model.getUserprofile().getMobileno());
                        // Completion comes after the three UserListner calls, so a listener that
                        // refreshes its screen on completion sees every field already set.
                        listner.onResponseCompleted(1);
                    }else {
                        listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<ProfileModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
            Toast.makeText(context,"Check Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The caller supplies a non-null bundle holding the home query as string extras; the results
     * go to HomePageListner. No-network here reports NO_INTERNET with no toast.
     */
    public static void homeApi(final Context context, Bundle bundle, final ResponseProgressListner listner,
                               final HomePageListner homePageListner){

        if (InternetConnectionCheck.haveNetworkConnection(context)){

            Api api = RestManager.getInstance();

            // A key missing from the bundle reads as null, and Retrofit then leaves that parameter
            // out; for example, a bundle with only latitude and longitude requests the home page
            // without sort or category.
            Call<RestaurantListModel> call = api.getHome(bundle.getString("latitude"),
                    bundle.getString("longitude"),bundle.getString("sort"),bundle.getString("categoryid"));
            listner.onResponseInProgress();
            call.enqueue(new Callback<RestaurantListModel>() {
                @Override
                public void onResponse(Call<RestaurantListModel> call, Response<RestaurantListModel> response) {
                    RestaurantListModel model = response.body();
                    if (model != null){
                        if (model.getStatus() == 200) {
                            // Banners, categories, restaurants and the server's current time are
                            // delivered in this order, all before completion is signalled.
                            homePageListner.getBanner(model.getBanners());
                            homePageListner.getCategory(model.getCategories());
                            homePageListner.getRestaurants(model.getRestaurant());
                            homePageListner.getCurrentTime(model.getCurrent_time());
                            listner.onResponseCompleted(1);
                        }else {
                            listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                            Toast.makeText(context,model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        listner.onResponseFailed(FailureCodes.API_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<RestaurantListModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Follows the same flow as homeApi but sends only latitude and longitude, with no sort or
     * category, and passes only the restaurant list and the server time to SearchListner.
     */
    public static void searchApi(final Context context, Bundle bundle, final ResponseProgressListner listner,
                               final SearchListner searchListner){

        if (InternetConnectionCheck.haveNetworkConnection(context)){

            Api api = RestManager.getInstance();

            Call<RestaurantListModel> call = api.getSearch(bundle.getString("latitude"),
                    bundle.getString("longitude"));
            listner.onResponseInProgress();
            call.enqueue(new Callback<RestaurantListModel>() {
                @Override
                public void onResponse(Call<RestaurantListModel> call, Response<RestaurantListModel> response) {
                    RestaurantListModel model = response.body();
                    if (model != null){
                        if (model.getStatus() == 200) {
                            searchListner.getSearchRestaurants(model.getRestaurant());
                            searchListner.getCurrentTime(model.getCurrent_time());
                            listner.onResponseCompleted(1);

                        }else {
                            listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                            Toast.makeText(context,model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        listner.onResponseFailed(FailureCodes.API_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<RestaurantListModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Note the parameter order: the detail listener comes before the progress listener, the
     * reverse of the other methods. onResponseInProgress is not called, so the progress listener
     * only hears the final outcome.
     */
    public static void getResturantDetails(final Context context, int restaurant_id, String serveType,
                                           final ResturantDetailListner detailListner,
                                           final ResponseProgressListner listner){

        if (InternetConnectionCheck.haveNetworkConnection(context)){
            Api api = RestManager.getInstance();

            Call<ResturantDetailResponseModel> call = api.getResturantDetails(restaurant_id,serveType);

            call.enqueue(new Callback<ResturantDetailResponseModel>() {
                @Override
                public void onResponse(Call<ResturantDetailResponseModel> call, Response<ResturantDetailResponseModel> response) {

                    ResturantDetailResponseModel model = response.body();

                    if (model != null){

                        if (model.getStatus() == 200){
                            // Restaurant details and menu arrive together in one listener call
                            // before completion; a non-200 status maps to RESPONSE_NULL, and a
                            // null body maps to API_ERROR.
                            detailListner.getResturantDetails(model.getRestaurantdetail(),model.getMenu());
                            listner.onResponseCompleted(1);
                        }else {
                            listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                        }
                    }else {
                        listner.onResponseFailed(FailureCodes.API_ERROR);
                    }

                }

                @Override
                public void onFailure(Call<ResturantDetailResponseModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Sends the whole PlaceOrderDataModel as the JSON body built by Api.placeOrder. On status 200
     * the returned order id is saved in AppPref before completion, so it can be read once the
     * listener is told.
     */
    public static void placeOrder(final Context context, PlaceOrderDataModel model, final ResponseProgressListner listner){

        if (InternetConnectionCheck.haveNetworkConnection(context)){
            Api api = RestManager.getInstance();

            Call<OrderPlaceResponseModel> call = api.placeOrder(model);

            call.enqueue(new Callback<OrderPlaceResponseModel>() {
                @Override
                public void onResponse(Call<OrderPlaceResponseModel> call, Response<OrderPlaceResponseModel> response) {
                OrderPlaceResponseModel responseModel = response.body();
                if (responseModel != null){
                    if (responseModel.getStatus() == 200){
                        AppPref.setOrderId(context,responseModel.getOrder_id());
                        listner.onResponseCompleted(1);
                    }else {
                        listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }else {
                    // Here a null body reports RESPONSE_NULL rather than API_ERROR, so a caller
                    // cannot tell it apart from a non-200 status.
                    listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                }
                }

                @Override
                public void onFailure(Call<OrderPlaceResponseModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
        }

    }

    /**
     * Reports a payment outcome to the server and completes with 2 or 3 according to the payment
     * status in the server's reply, not the paymentStatus argument passed in. Like placeOrder, it
     * skips onResponseInProgress, and both a non-200 status and a null body report RESPONSE_NULL.
     */
    public static void sendPaymentResponse(final Context context, String paymentRequestId,
                                          String paymentStatus, String paymentId,
                                          final ResponseProgressListner listner){

        if (InternetConnectionCheck.haveNetworkConnection(context)){

            Api api = RestManager.getInstance();

            Call<PaymentResponseModel> call = api.paymentResponse(paymentRequestId, paymentStatus, paymentId);

            call.enqueue(new Callback<PaymentResponseModel>() {
                @Override
                public void onResponse(Call<PaymentResponseModel> call, Response<PaymentResponseModel> response) {

                    PaymentResponseModel model = response.body();
                    if (model != null){
                        if (model.getStatus() == 200){
                            // 2 = payment succeeded, 3 = payment failed
                            if (model.getPayment_status().toLowerCase().equals("success")){
                                listner.onResponseCompleted(2);
                            }else {
                                listner.onResponseCompleted(3);
                            }
                        }else {
                            listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                        }
                    }else {
                        listner.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<PaymentResponseModel> call, Throwable t) {
                    listner.onResponseFailed(FailureCodes.API_ERROR);
                }
            });
        }else {
            listner.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }
}
