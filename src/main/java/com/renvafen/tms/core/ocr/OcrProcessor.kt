/*
 * Runs ML Kit's on-device Latin text recognizer over image files and returns the recognized text.
 * The recognizer's callback-based task is bridged into suspend functions. Multi-page input is
 * handled one page at a time, and the pages are joined with numbered headers.
 */
package com.renvafen.tms.core.ocr

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class OcrProcessor @Inject constructor() {

    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    suspend fun extractText(imageUri: Uri, context: Context): String =
        suspendCancellableCoroutine { cont ->
            val image = InputImage.fromFilePath(context, imageUri)
            recognizer.process(image)
                .addOnSuccessListener { cont.resume(it.text) }
                .addOnFailureListener { cont.resumeWithException(it) }
        }

    /**
     * Pages run one after another and are numbered from 1, joined by a blank line. An empty list
     * returns an empty string, and any single failure aborts the whole call.
     */
    suspend fun extractTextFromAll(uris: List<Uri>, context: Context): String =
        uris.mapIndexed { i, uri -> "--- Página ${i+1} ---\n${extractText(uri, context)}" }
            .joinToString("\n\n")
}
