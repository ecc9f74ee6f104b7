// Stand-in for the TMS backend (the company's server, which cannot be had here): it serves the
// eleven endpoints of TmsApiService on this machine's loopback from an in-memory store seeded from
// a JSON file (seed.json beside this file), and keeps what the app sends (confirmations, surveys,
// novedades, events, track points) so that later reads and checks see it. Compiled with the tests
// and the start command only; the app reaches it through NetworkModule.BASE_URL_PROPERTY.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class TmsBackend(private val seed: File = File("stubs/backend/seed.json")) : Dispatcher() {
    private var store: JsonObject = load()
    private val server = MockWebServer().also { it.dispatcher = this }

    private val received: MutableMap<String, MutableList<JsonObject>> = mutableMapOf()

    /** The path of every request served, in order. */
    val requestPaths: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val drivers: JsonArray get() = store.getAsJsonArray("drivers")
    val trips: JsonArray get() = store.getAsJsonArray("trips")
    val config: JsonObject get() = store.getAsJsonObject("config")

    /** Starts on 127.0.0.1:[port], where the app's base URL setting points. */
    fun start(port: Int) = server.start(InetAddress.getByName("127.0.0.1"), port)

    /** Back to the seeded data, with nothing received. */
    fun reset() {
        store = load()
        synchronized(received) { received.clear() }
        requestPaths.clear()
    }

    /** "{today}" in the seed stands for the current date, so a seeded trip is always today's. */
    private fun load(): JsonObject =
        JsonParser.parseString(seed.readText().replace("{today}", java.time.LocalDate.now().toString())).asJsonObject

    /** What the app sent, by kind ("confirmations", "surveys", "novedades", "deliveryEvents", "tripEvents", "trackPoints"). */
    fun received(kind: String): List<JsonObject> = synchronized(received) { received[kind].orEmpty().toList() }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400, "no url")
        requestPaths += url.encodedPath
        val path = url.encodedPath.removePrefix("/api/").split('/')
        return when {
            request.method == "GET" && path == listOf("validar-cedula-conductor-tms") -> {
                val cedula = url.queryParameter("cedula")
                drivers.map { it.asJsonObject }.firstOrNull { it["cedula"].asString == cedula }
                    ?.let { ok(it) } ?: status(404, "Conductor no encontrado")
            }
            request.method == "GET" && path == listOf("tms1-bodegas") -> ok(store["bodegas"])
            request.method == "GET" && path == listOf("tms1-viajes") -> {
                val cedula = url.queryParameter("cedula")
                ok(JsonArray().apply {
                    trips.map { it.asJsonObject }.filter { it["driverCedula"].asString == cedula }.forEach(::add)
                })
            }
            request.method == "GET" && path == listOf("motivos-novedad") -> ok(store["motivos"])
            request.method == "GET" && path == listOf("tms1-configuracion") -> ok(config)
            path.size == 3 && path[0] == "tms1-viajes" && path[2] == "evento" -> keep("tripEvents", path[1], "tripId", request)
            path.size == 3 && path[0] == "tms1-viajes" && path[2] == "track-points" -> keep("trackPoints", path[1], "tripId", request)
            path.size == 3 && path[0] == "tms1-entregas" && path[2] == "confirmar" -> keep("confirmations", path[1], "deliveryId", request)
            path.size == 3 && path[0] == "tms1-entregas" && path[2] == "evento" -> keep("deliveryEvents", path[1], "deliveryId", request)
            path.size == 3 && path[0] == "tms1-entregas" && path[2] == "survey" && request.method == "PUT" ->
                keep("surveys", path[1], "deliveryId", request)
            path.size == 3 && path[0] == "tms1-entregas" && path[2] == "novedad" -> keep("novedades", path[1], "deliveryId", request)
            else -> status(404, "No route for ${request.method} ${url.encodedPath}")
        }
    }

    /** Stores the request body with the id from its path; confirmations also mark the seeded delivery. */
    private fun keep(kind: String, id: String, idName: String, request: RecordedRequest): MockResponse {
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        body.addProperty(idName, id.toInt())
        synchronized(received) { received.getOrPut(kind) { mutableListOf() }.add(body) }
        if (kind == "confirmations") {
            trips.flatMap { it.asJsonObject.getAsJsonArray("deliveries") }.map { it.asJsonObject }
                .firstOrNull { it["id"].asInt == id.toInt() }
                ?.addProperty("status", body["status"].asString)
        }
        return ok(JsonObject().apply { addProperty("message", "ok") })
    }

    private fun ok(json: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString())

    private fun status(code: Int, message: String) =
        MockResponse().setResponseCode(code).setBody(JsonObject().apply { addProperty("message", message) }.toString())
}
