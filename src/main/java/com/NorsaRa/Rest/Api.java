/*
 * Retrofit turns each method into a form-encoded POST to the named path under the base URL, sends
 * each argument as the field named in its annotation and returns an unstarted Call, which Rest
 * enqueues. Almost every request carries user_id, client_id and device_type. Retrofit leaves out
 * any field whose value is null, so a null argument is simply not sent.
 */
package com.NorsaRa.Rest;

import com.NorsaRa.Models.App_Version_Model;
import com.NorsaRa.Models.Blog_List_Model;
import com.NorsaRa.Models.Confirm_Booking_Model;
import com.NorsaRa.Models.Full_Body_Model;
import com.NorsaRa.Models.Home_Services_Model;
import com.NorsaRa.Models.Radiology_Model;
import com.NorsaRa.Models.Test_Details_Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The API server's endpoints; each reply's body is parsed into its model. */
public interface Api {

    /**
     * The position goes as the text fields lat and lng, next to the usual ids.
     */
    @FormUrlEncoded
    @POST("home_services")
    Call<Home_Services_Model> homeServices(@Field("user_id") String userId, @Field("client_id") String clientId,
                                           @Field("device_type") String deviceType, @Field("lat") String lat,
                                           @Field("lng") String lng);

    /**
     * full_body_check and radiology_test take the same four fields, in the same order; only the
     * path and the reply model differ.
     */
    @FormUrlEncoded
    @POST("full_body_check")
    Call<Full_Body_Model> fullBodyCheck(@Field("user_id") String userId, @Field("type") String type,
                                        @Field("client_id") String clientId, @Field("device_type") String deviceType);

    @FormUrlEncoded
    @POST("radiology_test")
    Call<Radiology_Model> radiologyTest(@Field("user_id") String userId, @Field("type") String type,
                                        @Field("client_id") String clientId, @Field("device_type") String deviceType);

    /**
     * category_id picks which blog posts come back; it is sent as given.
     */
    @FormUrlEncoded
    @POST("blog_list")
    Call<Blog_List_Model> blogList(@Field("user_id") String userId, @Field("category_id") String categoryId,
                                   @Field("client_id") String clientId, @Field("device_type") String deviceType);

    @FormUrlEncoded
    @POST("app_version")
    Call<App_Version_Model> appVersion(@Field("user_id") String userId, @Field("client_id") String clientId,
                                       @Field("device_type") String deviceType);

    /**
     * test_id is the package id the lists carry, as a string.
     */
    @FormUrlEncoded
    @POST("test_details")
    Call<Test_Details_Model> testDetails(@Field("user_id") String userId, @Field("test_id") String testId,
                                         @Field("client_id") String clientId, @Field("device_type") String deviceType);

    /**
     * Takes ten fields, all text, so a picture has to be encoded to a string first, as
     * CompresedImageInterface's Base64 result is; for_id and from_home are sent as given.
     */
    @FormUrlEncoded
    @POST("confirm_booking")
    Call<Confirm_Booking_Model> confirmBooking(@Field("user_id") String userId, @Field("title") String title,
                                               @Field("date") String date, @Field("time") String time,
                                               @Field("type") String type, @Field("for_id") String forId,
                                               @Field("client_id") String clientId, @Field("device_type") String deviceType,
                                               @Field("image") String image, @Field("from_home") String fromHome);
}
