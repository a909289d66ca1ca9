/*
 * Stand-in for the platform's login and account services (part of the stub server): libraries
 * and their configurations, tokens, user and password login, single sign-on with a code, device
 * activations and registrations, logout. The data lives in memory (StubServer.login) and changes
 * with each call.
 */
package stubserver

import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap

class LoginData(private val server: StubServer) {

    class Library(
        val libraryId: String,
        val clientId: String,
        val name: String,
        var sso: Map<String, String>? = null,
        var loginOptions: List<Map<String, Any>> = listOf(
            mapOf("key" to "BARCODE_PIN", "name" to "Barcode and PIN", "values" to listOf("BARCODE", "PIN")),
            mapOf("key" to "DOCUMENT", "name" to "Identity document", "values" to listOf("DNI|NIE|PASAPORTE", "PASSWORD")),
        ),
        var guestEnabled: Boolean = true,
        var mustChangePassword: Boolean = false,
        var deleteAllowed: Boolean = true,
        var maxInvitations: Int = 3,
    )

    class User(
        val library: String,
        val login: String,
        var password: String,
        var name: String,
        var email: String,
        var termsAccepted: Boolean = true,
        val id: String = UUID.randomUUID().toString(),
        var guest: Boolean = false,
        /** Whether the reader has changed the password (a library's forced change then stops asking). */
        var passwordChanged: Boolean = false,
    )

    /** The address of this server as the libraries are reached (another name than the platform's). */
    val host: String get() = "http://localhost:${server.port}"

    val libraries = mutableListOf(
        Library("1", "ST_PAUL_CHARTRES", "Central Library"),
        Library("2", "ST_PAUL_CHARTRES", "University Library", sso = mapOf("type" to "OAUTH", "url" to "")),
    )
    val users = mutableListOf(
        User("1", "reader", "1234", "Ada Reader", "ada@example.org"),
        User("2", "student", "secret", "Sam Student", "sam@example.org"),
    )
    var maxDevices = 2
    val sessions = mutableMapOf<String, User>()
    /** The session last opened with each client token: the library's configuration answers carry it. */
    val tokenSessions = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, User>()
    val ssoCodes = mutableMapOf<String, User>()
    val clientTokens = mutableSetOf<String>()
    val activations = mutableListOf<MutableMap<String, Any?>>()
    val registrations = mutableListOf<JsonObject>()
    /** The library's sign-up form (type: a sign-up field kind). */
    var signUpFields: List<Map<String, Any>> = listOf(
        mapOf("type" to "NOMBRE", "label" to "Name", "required" to true),
        mapOf("type" to "CORREO_ELECTRONICO", "label" to "Email", "required" to true),
        mapOf("type" to "CONTRASENNA", "label" to "Password", "required" to true),
        mapOf("type" to "CODIGO_POSTAL", "label" to "Postal code", "required" to true),
        mapOf("type" to "POBLACION", "label" to "City", "required" to false),
    )
    /** Known postal codes and the address parts they stand for. */
    val postalCodes = mutableMapOf(
        "28001" to mapOf("region" to "Madrid", "city" to "Madrid", "district" to "Salamanca", "street" to ""),
    )
    /** Sign-ups waiting for their code, by email: the code and the new reader. */
    val pendingSignUps = mutableMapOf<String, Pair<String, User>>()
    /** Guest invitations: id, from (inviting user's id), email (the guest's), status. */
    val invitations = mutableListOf<MutableMap<String, String>>()
    /** The addresses the library wrote to (forgotten passwords, invitations). */
    val mails = mutableListOf<String>()

    fun library(id: String) = libraries.firstOrNull { it.libraryId == id }

    fun libraryJson(library: Library) = mapOf(
        "libraryId" to library.libraryId, "clientId" to library.clientId, "name" to library.name,
        "url" to "$host/lib/${library.libraryId}", "sso" to library.sso,
    )

    fun configuration(library: Library?, user: User? = null) = mapOf(
        "domain" to (library?.let { "library-${it.libraryId}" } ?: "platform"),
        "profileType" to 2, "virtualCard" to true,
        "profile" to mapOf("type" to "LIBRARY"),
        "loginOptions" to (library?.loginOptions
            ?: listOf(mapOf("key" to "USER", "name" to "User and password", "values" to listOf("USER", "PASSWORD")))),
        "guestEnabled" to (library?.guestEnabled ?: false),
        "mustChangePassword" to (library?.mustChangePassword == true && user?.passwordChanged != true),
        "supportURL" to "$host/help",
        "deleteAllowed" to (library?.deleteAllowed ?: false),
        "deleteUrl" to "",
        "loanReturnEnabled" to true,
        "catalogInfoEnabled" to true,
        "accessibilityEnabled" to true,
        "showHolds" to true,
        "reportEnabled" to true,
        "readerSettings" to mapOf("enabled" to true),
    )

    /** A new session of the user, kept for the client token that the login call carries: what the login answers. */
    fun openSession(user: User, call: StubServer.Call? = null): Map<String, Any?> {
        val session = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[session] = user
        call?.let(::clientToken)?.let { tokenSessions[it] = session }
        refreshTokens[refresh] = user
        return mapOf(
            "session" to session, "id" to user.id, "externalId" to "ext-${user.id}", "name" to user.name, "email" to user.email,
            "lastLogin" to System.currentTimeMillis(), "locale" to "en", "idToken" to user.id,
            "refreshToken" to refresh, "termsAccepted" to user.termsAccepted,
        )
    }

    /** The client token of the call (its Authorization header), when it has one. */
    fun clientToken(call: StubServer.Call): String? =
        call.header("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /** The user of the session cookie the call carries. */
    fun user(call: StubServer.Call): User? =
        call.header("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$SESSION_COOKIE=") }
            ?.let { sessions[it.substringAfter('=')] }

    companion object {
        const val SESSION_COOKIE = "SESSION"
    }
}

private val stores = WeakHashMap<StubServer, LoginData>()

/** The login data of this server. */
val StubServer.login: LoginData get() = synchronized(stores) { stores.getOrPut(this) { LoginData(this) } }

private fun StubServer.withSession(answer: Any?, session: Any?): StubServer.Reply =
    StubServer.Reply(200, gson.toJson(answer), headers = mapOf(
        "Set-Cookie" to "${LoginData.SESSION_COOKIE}=$session; Path=/",
    ))

private fun StubServer.withSession(answer: Map<String, Any?>) = withSession(answer, answer["session"])

/** A call whose session cookie is missing or no longer known: the app logs in again and repeats it. */
private fun StubServer.sessionEnded() = error(401, "The session has ended: log in again")

private fun StubServer.loginError(status: Int, code: String, message: String) =
    StubServer.Reply(status, gson.toJson(mapOf("code" to code, "message" to message)))

/** A field of a JSON or form body, or of the query. */
private fun StubServer.Call.field(name: String): String? =
    form[name] ?: runCatching { json().asJsonObject.get(name)?.takeIf { !it.isJsonNull }?.asString }.getOrNull()

fun StubServer.loginEndpoints() {
    val data = login

    // The platform: its token, libraries, default configuration, activations and registrations.
    route("POST", "/auth/v3") {
        ok(mapOf("token" to (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", ""),
            "expiration" to System.currentTimeMillis() + 3_600_000))
    }
    route("GET", "/libraries") { ok(data.libraries.map(data::libraryJson)) }
    route("GET", "/configuration") { ok(data.configuration(null)) }
    route("POST", "/opac/api/v2/token") { call ->
        if (call.header("Authorization").isNullOrEmpty() || call.form["grant_type"] != "client_credentials") {
            error(401, "Client credentials required")
        } else {
            val token = UUID.randomUUID().toString()
            // The token is only added to a set, and no route checks that set or the 3600-second
            // lifetime, so in this stub any bearer value works and never expires, unlike OAuth 2.0
            // access tokens, which stop working once expires_in has passed.
            data.clientTokens += token
            ok(mapOf("access_token" to token, "expires_in" to 3600))
        }
    }
    route("GET", "/activations") { call ->
        ok(data.activations.filter {
            it["clientCode"] == call.query["clientCode"] && it["userId"] == call.query["userId"] && it["active"] == true
        })
    }
    route("POST", "/activations") { call ->
        val body = call.json().asJsonObject
        fun text(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString
        val userId = text("userId")
        val active = data.activations.filter { it["userId"] == userId && it["active"] == true }
        val same = active.firstOrNull { it["deviceId"] == text("deviceId") }
        when {
            same != null -> ok(same)
            active.size >= data.maxDevices ->
                loginError(403, "MAX_DEVICES", "The account has reached its maximum number of devices")
            else -> {
                val now = System.currentTimeMillis()
                val device = mutableMapOf<String, Any?>(
                    "id" to UUID.randomUUID().toString(), "deviceName" to text("deviceName"),
                    "clientCode" to text("clientCode"), "userId" to userId, "deviceModel" to text("deviceModel"),
                    "active" to true, "modificationDate" to now, "createdDate" to now, "deviceId" to text("deviceId"),
                )
                data.activations += device
                ok(device)
            }
        }
    }
    route("PUT", "/activations/devices/{deviceId}") { call ->
        val device = data.activations.firstOrNull { it["id"] == call.pathParams["deviceId"] }
        if (device == null) {
            error(404, "No such device")
        } else {
            val body = call.json().asJsonObject
            body.get("active")?.let { device["active"] = it.asBoolean }
            device["modificationDate"] = System.currentTimeMillis()
            ok(device)
        }
    }
    route("POST", "/registrations") { call ->
        val body = call.json().asJsonObject
        data.registrations.removeAll { it.get("uniqueDeviceId") == body.get("uniqueDeviceId") }
        data.registrations += body
        StubServer.Reply(200, "")
    }
    route("DELETE", "/registrations") { call ->
        val body = call.json().asJsonObject
        data.registrations.removeAll { it.get("uniqueDeviceId") == body.get("uniqueDeviceId") }
        ok("\"deleted\"")
    }

    // A library: its configuration (with the session that the call's client token opened, for
    // the reader of that session), the user and password login, single sign-on, tokens, logout.
    route("GET", "/lib/{lib}/opac/api/v2/configuration") { call ->
        val library = data.library(call.pathParams.getValue("lib")) ?: return@route error(404, "No such library")
        val session = data.clientToken(call)?.let { data.tokenSessions[it] }
        val user = session?.let { data.sessions[it] }
        if (user == null) ok(data.configuration(library)) else withSession(data.configuration(library, user), session)
    }
    route("POST", "/lib/{lib}/opac/api/v2/login") { call ->
        val library = call.pathParams.getValue("lib")
        val login = call.field("username") ?: call.field("user")
        val user = data.users.firstOrNull { it.library == library && it.login == login }
        if (user == null || user.password != call.field("password")) {
            loginError(403, "WRONG_CREDENTIALS", "Wrong user or password")
        } else {
            withSession(data.openSession(user, call))
        }
    }
    route("GET", "/lib/{lib}/opac/api/v2/login/external/url") { call ->
        val lib = call.pathParams.getValue("lib")
        val callback = call.query["callback"].orEmpty()
        ok(mapOf("url" to "${data.host}/lib/$lib/sso/login?type=${call.query["type"].orEmpty()}&callback=" +
            java.net.URLEncoder.encode(callback, "UTF-8")))
    }
    // The single sign-on page: the library's first reader has logged in there; it sends the
    // browser back to the app with a code for that reader.
    route("GET", "/lib/{lib}/sso/login") { call ->
        val user = data.users.firstOrNull { it.library == call.pathParams["lib"] }
        if (user == null) {
            error(404, "No reader in this library")
        } else {
            val code = UUID.randomUUID().toString()
            data.ssoCodes[code] = user
            StubServer.Reply(302, "", "text/plain", mapOf("Location" to "${call.query["callback"]}?code=$code"))
        }
    }
    // A code stays good for its reader: the app repeats the login that gave it when it renews its token.
    route("POST", "/lib/{lib}/opac/api/v2/login/external") { call ->
        val user = call.field("code")?.let { data.ssoCodes[it] }
        if (user == null) loginError(401, "SSO_CODE", "The single sign-on code is not valid") else withSession(data.openSession(user, call))
    }
    for (prefix in listOf("", "/lib/{lib}")) {
        route("POST", "$prefix/opac/api/v2/login/external/refresh") { call ->
            val user = call.query["refresh_token"]?.let { data.refreshTokens.remove(it) }
            if (user == null) {
                loginError(400, "KRS-3", "The session has expired")
            } else {
                val refresh = UUID.randomUUID().toString()
                data.refreshTokens[refresh] = user
                ok(mapOf("token_type" to "Bearer", "access_token" to UUID.randomUUID().toString(),
                    "expires_in" to 3600, "refresh_token" to refresh, "id_token" to user.id))
            }
        }
    }
    // Sign-up: the form, the postal code check, the request (the library mails a code) and the code.
    route("GET", "/lib/{lib}/opac/api/v2/registration/form") { ok(mapOf("fields" to data.signUpFields, "emailDomains" to emptyList<String>())) }
    route("GET", "/lib/{lib}/opac/api/v2/registration/postalcode/{code}") { call ->
        val address = data.postalCodes[call.pathParams["code"]]
        ok(address?.plus("status" to "false") ?: mapOf("status" to "NOT_FOUND"))
    }
    route("POST", "/lib/{lib}/opac/api/v2/registration") { call ->
        val fields = call.json().asJsonObject
        fun value(type: String) = fields.get(type)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val email = value("3")
        when {
            email.isEmpty() || value("4").isEmpty() -> error(400, "The email and the password are needed")
            data.users.any { it.email.equals(email, ignoreCase = true) } -> error(409, "There is already an account with this email")
            else -> {
                val code = (100000 + java.util.Random().nextInt(900000)).toString()
                data.pendingSignUps[email] = code to LoginData.User(call.pathParams.getValue("lib"), email, value("4"), value("1"), email)
                ok(mapOf("email" to email, "message" to "We have sent a code to $email to confirm your account"))
            }
        }
    }
    route("POST", "/lib/{lib}/opac/api/v2/registration/validate") { call ->
        val email = call.field("email").orEmpty()
        val pending = data.pendingSignUps[email]
        if (pending == null || pending.first != call.field("code")) {
            error(400, "The code is not valid")
        } else {
            data.pendingSignUps.remove(email)
            data.users += pending.second
            ok(mapOf("message" to "ok"))
        }
    }

    // Guests: the invitations the reader sent and received, new ones, sending again, accepting.
    fun invitationsOf(user: LoginData.User) =
        data.invitations.filter { it["from"] == user.id }.map { it.minus("from") } +
            data.invitations.filter { it["email"].equals(user.email, ignoreCase = true) }
                .map { inv -> mapOf("id" to inv["id"], "status" to inv["status"], "received" to true,
                    "email" to data.users.first { it.id == inv["from"] }.email) }
    route("GET", "/lib/{lib}/opac/api/v2/guests") { call ->
        data.user(call)?.let { ok(invitationsOf(it)) } ?: sessionEnded()
    }
    route("POST", "/lib/{lib}/opac/api/v2/guests") { call ->
        val user = data.user(call)
        val emails = call.json().asJsonObject.getAsJsonArray("guestEmails")?.map { it.asString }.orEmpty()
        val max = data.library(call.pathParams.getValue("lib"))?.maxInvitations ?: 0
        when {
            user == null -> sessionEnded()
            data.invitations.count { it["from"] == user.id } + emails.size > max -> error(409, "You can invite $max guests")
            else -> {
                emails.forEach {
                    data.invitations += mutableMapOf("id" to UUID.randomUUID().toString(), "from" to user.id, "email" to it, "status" to "PENDING")
                    data.mails += it
                }
                ok(invitationsOf(user))
            }
        }
    }
    route("POST", "/lib/{lib}/opac/api/v2/guests/{id}/resend") { call ->
        val user = data.user(call)
        val invitation = data.invitations.firstOrNull { it["id"] == call.pathParams["id"] && it["from"] == user?.id }
        when {
            user == null -> sessionEnded()
            invitation == null -> error(404, "No such invitation")
            invitation["status"] != "PENDING" -> error(409, "The invitation was accepted")
            else -> {
                data.mails += invitation.getValue("email")
                ok(invitation.minus("from"))
            }
        }
    }
    route("POST", "/lib/{lib}/opac/api/v2/guests/{id}/accept") { call ->
        val user = data.user(call)
        val invitation = data.invitations.firstOrNull {
            it["id"] == call.pathParams["id"] && it["email"].equals(user?.email, ignoreCase = true)
        }
        if (user == null) {
            sessionEnded()
        } else if (invitation == null) {
            error(404, "No such invitation")
        } else {
            invitation["status"] = "ACCEPTED"
            ok(invitation.minus("from"))
        }
    }

    // Passwords: the "forgot" request (the library writes to the reader) and the change.
    route("POST", "/lib/{lib}/opac/api/v2/password/recover") { call ->
        val name = call.field("user").orEmpty()
        val user = data.users.firstOrNull {
            it.library == call.pathParams["lib"] && (it.login == name || it.email.equals(name, ignoreCase = true))
        }
        if (user == null) {
            error(404, "No reader of this library has that user or email")
        } else {
            data.mails += user.email
            ok(mapOf("message" to "We have sent you an email to ${user.email.replaceBefore('@', user.email.take(1) + "***")} with the steps to follow"))
        }
    }
    route("POST", "/lib/{lib}/opac/api/v2/password") { call ->
        val user = data.user(call)
        when {
            user == null -> sessionEnded()
            user.id != call.field("userId") -> error(403, "Another reader's password")
            user.password != call.field("currentPassword") -> error(400, "The current password is not correct")
            else -> {
                user.password = call.field("newPassword").orEmpty()
                user.passwordChanged = true
                user.termsAccepted = true
                ok(mapOf("message" to "ok"))
            }
        }
    }
    // The account: deleting it ends its sessions and frees its devices.
    route("DELETE", "/lib/{lib}/opac/api/v2/account") { call ->
        val user = data.user(call)
        if (user == null) {
            sessionEnded()
        } else if (user.id != call.field("userId")) {
            error(403, "Another reader's account")
        } else if (data.library(user.library)?.deleteAllowed != true) {
            error(409, "This library does not let accounts be deleted from the app")
        } else {
            data.users -= user
            data.sessions.values.removeAll { it == user }
            data.activations.filter { it["userId"] == user.id }.forEach { it["active"] = false }
            StubServer.Reply(200, "")
        }
    }
    // The patron's data that the reader edits: name and e-mail.
    route("PUT", "/lib/{lib}/opac/api/v2/profile") { call ->
        val user = data.user(call)
        when {
            user == null -> sessionEnded()
            user.id != call.field("id") -> error(403, "Another reader's profile")
            else -> {
                user.name = call.field("name").orEmpty()
                user.email = call.field("email").orEmpty()
                ok(mapOf("id" to user.id, "name" to user.name, "email" to user.email))
            }
        }
    }
    route("POST", "/lib/{lib}/opac/api/v2/logout") { call ->
        call.header("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("${LoginData.SESSION_COOKIE}=") }
            ?.let { data.sessions.remove(it.substringAfter('=')) }
        StubServer.Reply(200, "")
    }
}
