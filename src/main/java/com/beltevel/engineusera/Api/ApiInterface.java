/*
 * Declares the HTTP endpoints a Retrofit client calls, each as a relative path such as signup.php
 * that Retrofit resolves against the client's base URL. Each method returns a Call whose response
 * body is converted into one of the Model classes. The form-encoded POST methods send each @Field
 * parameter as a name=value pair, and the two GET methods take no input. A method only builds a
 * Call; nothing goes over the network until the caller runs execute or enqueue on it.
 */
package com.beltevel.engineusera.Api;

import com.beltevel.engineusera.Model.CourcesList;
import com.beltevel.engineusera.Model.DataModel;
import com.beltevel.engineusera.Model.PDFList;
import com.beltevel.engineusera.Model.PracticalList;
import com.beltevel.engineusera.Model.PurchaseList;
import com.beltevel.engineusera.Model.Result;
import com.beltevel.engineusera.Model.TopCourceList;
import com.beltevel.engineusera.Model.UserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * All six fields are sent as plain strings, including the phone number. The reply is read as a
     * DataModel, whose "Data" object carries the outcome.
     */
    @FormUrlEncoded
    @POST("signup.php")
    Call<DataModel> signupUser(@Field("name") String name,
                               @Field("phone_no") String phone_no,
                               @Field("email") String email,
                               @Field("username") String username,
                               @Field("password") String password,
                               @Field("education") String education);

    @FormUrlEncoded
    @POST("login.php")
    Call<UserModel> userLogin(@Field("username") String username,
                                  @Field("password") String password);

    /**
     * This call sends no parameters, so the server alone decides what the returned list contains.
     */
    @GET("getallcources.php")
    Call<CourcesList> getCources();

    @GET("getTopCources.php")
    Call<TopCourceList> getTCources();

    /**
     * getPractical and getTopPractical send the same c_id field and share the PracticalList reply
     * type; only the endpoint path differs.
     */
    @FormUrlEncoded
    @POST("getallpracticalsbycid.php")
    Call<PracticalList> getPractical(@Field("c_id") String c_id);

    @FormUrlEncoded
    @POST("getTopPracticals.php")
    Call<PracticalList> getTopPractical(@Field("c_id") String c_id);

    /**
     * The PDF endpoints name their field cource_id rather than c_id, and the key must match the
     * server's spelling exactly.
     */
    @FormUrlEncoded
    @POST("getcourcepdfbycid.php")
    Call<PDFList> getPdf(@Field("cource_id") String cource_id);

    @FormUrlEncoded
    @POST("getAllTopPdf.php")
    Call<PDFList> getTopPdf(@Field("cource_id") String cource_id);

    @FormUrlEncoded
    @POST("updateUserStatus.php")
    Call<Result> changeUserStatus(@Field("pk_id") String pk_id, @Field("status") String status);

    /**
     * submitEntry and topSubmitEntry post the same u_id, c_id and amount fields to different
     * scripts. amount is a String, so any number formatting is left to the caller.
     */
    @FormUrlEncoded
    @POST("insertcources.php")
    Call<DataModel> submitEntry(@Field("u_id") String u_id, @Field("c_id") String c_id, @Field("amount") String amount);

    /**
     * The form key is u_id even though the Java parameter is named uid, because the annotation
     * value, not the parameter name, sets the key.
     */
    @FormUrlEncoded
    @POST("getpurchasecodebyuid.php")
    Call<PurchaseList> getMyCode(@Field("u_id") String uid);

    @FormUrlEncoded
    @POST("getMyTopCourses.php")
    Call<PurchaseList> getMyTopCode(@Field("u_id") String uid);

    @FormUrlEncoded
    @POST("insertTopCourse.php")
    Call<DataModel> topSubmitEntry(@Field("u_id") String u_id, @Field("c_id") String c_id, @Field("amount") String amount);


}
