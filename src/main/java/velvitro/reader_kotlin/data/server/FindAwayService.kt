/*
 * Retrofit endpoints for opening a Findaway session and fetching Findaway resources.
 */
package velvitro.reader_kotlin.data.server

import findaway.FindawayResources as FindAwayResources
import session.SessionInfo as FindAwaySession
import velvitro.reader.findaway.model.network.FindawaySessionRequest as FindAwaySessionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FindAwayService {

  @POST("/v4/sessions")
  suspend fun getFindAwaySession(@Body params: FindAwaySessionRequest): FindAwaySession?

  @GET
  suspend fun getFindAwayResources(@Url url: String): FindAwayResources?
}
