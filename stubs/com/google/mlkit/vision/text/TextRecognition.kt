// Stand-in for ML Kit text recognition (Google Maven only, with an on-device model that cannot be
// had here), with only the members OcrProcessor calls. It hands the picture to the tesseract OCR
// engine (Debian's tesseract-ocr with its Spanish data, which .ci/run installs) and returns the
// text it reads.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.io.IOException

class Text internal constructor(val text: String)

class TextRecognizer internal constructor() {
    /**
     * Blocks the caller until tesseract exits. ML Kit works asynchronously.
     */
    fun process(image: InputImage): Task<Text> = Task.of {
        val file = File.createTempFile("ocr_", ".img").apply { writeBytes(image.bytes) }
        try {
            val process = ProcessBuilder("tesseract", file.path, "stdout", "-l", "spa")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val output = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IOException("tesseract could not read the image")
            Text(output.trim())
        } finally {
            file.delete()
        }
    }
}

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}
