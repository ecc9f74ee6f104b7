// Stand-in for the Gemini generative-language service (Google's hosted AI, which cannot be had
// here and which no served package replaces). It answers generateContent in the service's format
// with a result computed from the text it is sent: the first yyyy-MM-dd date is the trip's start,
// and each line that names a client ("Cliente: <name> [Guía <code>]") is one delivery.
// Compiled with the tests and the start command only; the app reaches it through
// GeminiTripParser.BASE_URL_PROPERTY.
package gemini

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class GeminiStandIn : Dispatcher() {
    private val server = MockWebServer().also { it.dispatcher = this }
    private val clientLine = Regex("""cliente\s*:?\s*(.+?)(?:\s+gu[ií]a\s*:?\s*(\S+))?\s*$""", RegexOption.IGNORE_CASE)
    private val date = Regex("""\d{4}-\d{2}-\d{2}""")

    fun start(port: Int) = server.start(InetAddress.getByName("127.0.0.1"), port)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.path?.contains(":generateContent") != true) {
            return MockResponse().setResponseCode(404)
        }
        // Only the first part of the first content is read. The hosted service takes every content
        // and part.
        val prompt = JsonParser.parseString(request.body.readUtf8()).asJsonObject
            .getAsJsonArray("contents")[0].asJsonObject.getAsJsonArray("parts")[0].asJsonObject["text"].asString
        val text = prompt.substringAfterLast("Texto:")
        val deliveries = text.lines().mapNotNull { clientLine.find(it.trim()) }.map { match ->
            mapOf("client" to match.groupValues[1].trim(), "guia" to match.groupValues[2].ifBlank { null })
        }
        val result = mapOf(
            "trip" to mapOf("startDate" to date.find(text)?.value.orEmpty(), "comments" to null),
            "deliveries" to deliveries
        )
        val answer = JsonObject().apply {
            add("candidates", JsonArray().apply {
                add(JsonObject().apply {
                    add("content", JsonObject().apply {
                        add("parts", JsonArray().apply { add(JsonObject().apply { addProperty("text", Gson().toJson(result)) }) })
                    })
                })
            })
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
    }
}
