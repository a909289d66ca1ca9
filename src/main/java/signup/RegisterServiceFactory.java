/*
 * Creates a RegisterService from the shared RetrofitProvider's Retrofit for the base URL given at
 * construction; each createRegisterService call uses that same URL.
 */
package signup;

import velvitro.reader.signUp.model.network.RegisterService;

import network.RetrofitProvider;

public class RegisterServiceFactory {

    private final RetrofitProvider retrofit;
    private final String baseUrl;

    public RegisterServiceFactory(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofit = RetrofitProvider.getInstance();
    }

    public RegisterService createRegisterService() {
        return retrofit.getRetrofit(baseUrl).create(RegisterService.class);
    }
}
