// Stands in for the app's backend server (BuildConfig.SERVER_URL), which can't be had: a small
// in-memory HTTP server on 127.0.0.1 answering the calls of UserService and AuthService. Point the
// app at it with the system property activangel.server.url set to what start() returns.
package com.selretec.activangel.backend

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer : Dispatcher() {

    private class Account(val id: String, val password: String) {
        var accessToken: String? = null
        var refreshToken: String? = null
    }

    private class Person(val id: String, val ownerId: String, var name: Any?, var birthDate: Any?) {
        var isDeleted = false
        var image: ByteArray? = null
        var imageModifiedTs = 0L
        val followers = mutableSetOf<String>()
        val measurements = mutableListOf<Pair<Any?, Long>>()
    }

    private val accounts = mutableMapOf<String, Account>()
    private val persons = linkedMapOf<String, Person>()
    private val shares = mutableMapOf<String, String>()
    private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java)
    private val server = MockWebServer().also { it.setDispatcher(this) }

    /** Starts the server on a free port of 127.0.0.1 and gives its base URL. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/api/").toString()
    }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.substringBefore('?').removePrefix("/api/").split('/')
        val method = request.method
        if (path[0] != "v1" || path.size < 2) return error(404, "Not found")
        if (path[1] == "auth" && path.size == 3) return auth(method, path[2], request)
        if (path[1] != "person") return error(404, "Not found")
        val account = request.getHeader("Authorization")?.removePrefix("Bearer ")
            ?.let { token -> accounts.values.firstOrNull { it.accessToken == token } }
            ?: return error(401, "Authorization expired")
        return when {
            method == "POST" && path.size == 2 -> {
                val body = json(request) as Map<*, *>
                val person = Person(UUID.randomUUID().toString(), account.id, body["name"], body["birthDate"])
                persons[person.id] = person
                ok(personJson(person))
            }
            method == "GET" && path.size == 3 && path[2] == "list" ->
                ok(persons.values.filter { it.ownerId == account.id || account.id in it.followers }.map(::personJson))
            method == "GET" && path.size == 4 && path[2] == "follow" -> {
                val person = shares[path[3]]?.let { persons[it] } ?: return error(404, "Share not found")
                if (person.ownerId != account.id) person.followers.add(account.id)
                ok(personJson(person))
            }
            else -> {
                val person = persons[path.getOrNull(2)]?.takeIf { it.ownerId == account.id || account.id in it.followers }
                    ?: return error(404, "Person not found")
                personCall(method, path.drop(3), person, account, request)
            }
        }
    }

    private fun personCall(method: String, path: List<String>, person: Person, account: Account, request: RecordedRequest): MockResponse =
        when {
            method == "POST" && path.isEmpty() -> {
                val body = json(request) as Map<*, *>
                person.name = body["name"]
                person.birthDate = body["birthDate"]
                ok(emptyMap<String, Any>())
            }
            method == "DELETE" && path.isEmpty() -> {
                if (person.ownerId == account.id) person.isDeleted = true else person.followers.remove(account.id)
                ok(emptyMap<String, Any>())
            }
            method == "POST" && path == listOf("measurements") -> {
                (json(request) as List<*>).forEach {
                    val item = it as Map<*, *>
                    person.measurements.add(item["value"] to parseDate(item["time"].toString())!!)
                }
                ok(emptyMap<String, Any>())
            }
            method == "GET" && path.size == 2 && path[0] == "measurements" -> {
                val since = parseDate(URLDecoder.decode(path[1], "UTF-8")) ?: 0L
                ok(person.measurements.filter { it.second > since }.map { mapOf("value" to it.first, "time" to it.second) })
            }
            method == "POST" && path == listOf("image") -> {
                person.image = filePart(request)
                person.imageModifiedTs = System.currentTimeMillis()
                ok(emptyMap<String, Any>())
            }
            method == "GET" && path == listOf("image") ->
                person.image?.let { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it)) }
                    ?: error(404, "No image")
            method == "POST" && path == listOf("share") -> {
                val shareId = UUID.randomUUID().toString()
                shares[shareId] = person.id
                ok(mapOf("url" to "activangel://follow/$shareId"))
            }
            method == "POST" && path == listOf("unfollow") -> {
                person.followers.remove(account.id)
                ok(emptyMap<String, Any>())
            }
            else -> error(404, "Not found")
        }

    private fun auth(method: String, call: String, request: RecordedRequest): MockResponse {
        if (method != "POST") return error(404, "Not found")
        val form = if (call == "register") emptyMap() else form(request)
        return when (call) {
            "register" -> {
                val body = json(request) as Map<*, *>
                val email = body["email"].toString()
                if (accounts.containsKey(email)) return error(409, "Account already exists")
                accounts[email] = Account(UUID.randomUUID().toString(), body["password"].toString())
                ok(emptyMap<String, Any>())
            }
            "login" -> accounts[form["username"]]?.takeIf { it.password == form["password"] }?.let(::issueTokens)
                ?: error(400, "Wrong e-mail or password")
            "refresh" -> accounts.values.firstOrNull { it.refreshToken != null && it.refreshToken == form["refresh_token"] }
                ?.let(::issueTokens) ?: error(400, "Invalid refresh token")
            "logout" -> {
                accounts.values.filter { request.getHeader("Authorization") == "Bearer ${it.accessToken}" }
                    .forEach { it.accessToken = null; it.refreshToken = null }
                ok(emptyMap<String, Any>())
            }
            else -> error(404, "Not found")
        }
    }

    /** The photo last uploaded for the person with this server id. */
    @Synchronized
    fun image(personId: String): ByteArray? = persons[personId]?.image

    /** Ends every session, as the tokens' expiry would; refresh tokens stay valid. */
    @Synchronized
    fun expireAccessTokens() = accounts.values.forEach { it.accessToken = null }

    private fun issueTokens(account: Account): MockResponse {
        account.accessToken = UUID.randomUUID().toString()
        account.refreshToken = UUID.randomUUID().toString()
        return ok(mapOf("access_token" to account.accessToken, "refresh_token" to account.refreshToken, "userId" to account.id))
    }

    private fun personJson(person: Person) = mapOf(
        "id" to person.id, "name" to person.name, "birthDate" to person.birthDate,
        "isDeleted" to person.isDeleted, "imageModifiedTs" to person.imageModifiedTs,
        "lastMeasurement" to (person.measurements.maxOfOrNull { it.second } ?: 0L))

    private fun json(request: RecordedRequest): Any? = jsonAdapter.fromJson(request.body.readUtf8())

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    // The bytes of the first part of a multipart/form-data body.
    private fun filePart(request: RecordedRequest): ByteArray {
        val boundary = "--" + request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val body = request.body.readByteArray()
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4
        return body.copyOfRange(start, text.indexOf("\r\n$boundary", start))
    }

    // Dates come as epoch milliseconds or "yyyy-MM-dd HH:mm:ss" in UTC.
    private fun parseDate(text: String): Long? {
        text.toDoubleOrNull()?.let { return it.toLong() }
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        return runCatching { utc.parse(text) }.getOrNull()?.time
    }

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(jsonAdapter.toJson(body))

    private fun error(code: Int, message: String) = ok(mapOf("success" to false, "message" to message, "code" to code, "error" to message))
        .setResponseCode(code)

    companion object {
        /** Starts a backend and prints its URL, for -Dactivangel.server.url of a separate run. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(BackendServer().start())
        }
    }
}
