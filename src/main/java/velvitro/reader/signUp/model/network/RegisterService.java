/*
 * Declares the Retrofit calls of a library's sign-up: fetching its form, checking a postal code,
 * sending the filled fields and sending the confirmation code. Each call returns an RxJava Single
 * that emits one result or one error, and each path has no leading slash, so Retrofit resolves it
 * against the base URL of the instance that builds the service.
 */
package velvitro.reader.signUp.model.network;

import java.util.Map;

import model.RegistrationModel;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Single;
import validation.ValidationResult;

/** A library's sign-up: its form, the postal code check, the request and its code. */
public interface RegisterService {
    @GET("opac/api/v2/registration/form")
    Single<RegistrationModel.Form> getForm();

    @GET("opac/api/v2/registration/postalcode/{code}")
    Single<ValidationResult> validatePostalCode(@Path("code") String code);

    @POST("opac/api/v2/registration")
    Single<Map<String, String>> register(@Body Map<String, String> fields);

    @POST("opac/api/v2/registration/validate")
    Single<Map<String, String>> validateCode(@Body Map<String, String> request);
}
