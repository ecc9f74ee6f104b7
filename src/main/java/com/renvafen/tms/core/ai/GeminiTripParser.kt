/*
 * Sends the recognised text of a route sheet to Gemini's generateContent endpoint and maps the
 * JSON answer onto GeminiTripResult. parse builds a request whose one text part is the fixed
 * prompt followed by the text. It reads the address, model and key from system properties on each
 * call, and runs the blocking HTTP call on the IO dispatcher. The model's reply is expected to
 * follow the JSON shape spelled out in the prompt, which uses the data classes' field names, so
 * Gson fills them by name.
 */
package com.renvafen.tms.core.ai

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvafen.tms.di.GeminiClient
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The trip read off a route sheet; defaults stand for what the sheet does not say. */
data class GeminiTrip(val startDate: String = "", val comments: String? = null)

/**
 * One delivery line as the model returns it. Every field is nullable because the prompt tells the
 * model to answer null for data the sheet lacks.
 */
data class GeminiDelivery(
    val name: String? = null,
    val client: String? = null,
    val totalQty: String? = null,
    val orderNumber: String? = null,
    val invoiceNumber: String? = null,
    val guia: String? = null,
    val zona: String? = null,
    val recipientName: String? = null,
    val recipientCity: String? = null,
    val recipientAddress: String? = null,
    val recipientPhone: String? = null
)

/**
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor, which Gson uses.
 * Keys missing from the answer keep these defaults: an empty trip and an empty delivery list.
 */
data class GeminiTripResult(val trip: GeminiTrip = GeminiTrip(), val deliveries: List<GeminiDelivery> = emptyList())

/**
 * Turns the recognised text of a route sheet into a trip and its deliveries with the Gemini
 * generative-language REST API (generateContent, answering in JSON). Its address, model and key
 * are the settings below (system properties).
 */
class GeminiTripParser @Inject constructor(
    private val gson: Gson,
    @GeminiClient private val okHttpClient: OkHttpClient
) {
    /**
     * Throws IOException on a non-2xx status. A reply without candidates, parts or text, or text
     * that is not JSON, makes one of the parsing steps below throw instead of returning an empty
     * result.
     */
    suspend fun parse(ocrText: String): GeminiTripResult = withContext(Dispatchers.IO) {
        // The properties are read on every call, so a change takes effect on the next parse
        // without a new parser.
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
        val model = System.getProperty(MODEL_PROPERTY) ?: DEFAULT_MODEL
        val body = JsonObject().apply {
            add("contents", JsonArray().apply {
                add(JsonObject().apply {
                    // The prompt ends with its Texto: label and a line break, so the recognised
                    // text follows on its own line.
                    add("parts", JsonArray().apply { add(JsonObject().apply { addProperty("text", PROMPT + ocrText) }) })
                })
            })
            // responseMimeType asks the model to answer with JSON text, which the two parsing
            // steps below rely on.
            add("generationConfig", JsonObject().apply { addProperty("responseMimeType", "application/json") })
        }
        // A trailing slash on the base address is dropped so the path does not double it. The key
        // travels in the x-goog-api-key header, not in the query.
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/v1beta/models/$model:generateContent")
            .header("x-goog-api-key", System.getProperty(API_KEY_PROPERTY).orEmpty())
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response on both the successful path and the throwing path.
        val answer = okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Gemini respondió ${response.code}")
            response.body!!.string()
        }
        // Only the first candidate's first part is read. Its text is the model's JSON as a string,
        // which Gson then parses a second time into the result.
        val text = JsonParser.parseString(answer).asJsonObject
            .getAsJsonArray("candidates")[0].asJsonObject
            .getAsJsonObject("content").getAsJsonArray("parts")[0].asJsonObject["text"].asString
        gson.fromJson(text, GeminiTripResult::class.java)
    }

    companion object {
        const val BASE_URL_PROPERTY = "tms.gemini.baseUrl"
        const val MODEL_PROPERTY = "tms.gemini.model"
        const val API_KEY_PROPERTY = "tms.gemini.apiKey"
        private const val DEFAULT_BASE_URL = "https://generativelanguage.googleapis.com/"
        private const val DEFAULT_MODEL = "gemini-1.5-flash"
        /**
         * trimIndent strips the shared indentation so the model gets flush-left lines. The JSON
         * keys shown here must match GeminiTrip and GeminiDelivery, or Gson leaves the unmatched
         * fields at their defaults.
         */
        private val PROMPT = """
            Eres un asistente logístico. Del texto de una hoja de ruta, extrae el viaje y sus entregas.
            Responde solo con JSON de la forma:
            {"trip":{"startDate":"yyyy-MM-dd","comments":null},
             "deliveries":[{"name":null,"client":null,"totalQty":null,"orderNumber":null,"invoiceNumber":null,
             "guia":null,"zona":null,"recipientName":null,"recipientCity":null,"recipientAddress":null,"recipientPhone":null}]}
            Usa null donde el texto no diga el dato.
            Texto:
            
        """.trimIndent()
    }
}
