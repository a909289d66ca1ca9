/*
 * Declares Retrofit calls that return file contents as streamed response bodies, either from any
 * absolute URL or from a record's download endpoint on the configured base URL.
 */
package velvitro.reader_kotlin.service

import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    /**
     * The Range and Cookie values are sent verbatim, so a caller can ask for only part of the
     * resource under an existing session.
     */
    @Streaming
    @GET
    fun download(
        @Header("Range") range: String,
        @Header("Cookie") cookie: String,
        @Url url: String
    ): Call<ResponseBody>

    @Streaming
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    fun downloadFreeResource(
        @Header("Authorization") accessToken: String,
        @Path("recordId") recordId: String,
        @FieldMap map: HashMap<String, String>
    ): Call<ResponseBody>

}
