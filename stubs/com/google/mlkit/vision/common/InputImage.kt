// Stand-in for ML Kit's InputImage (Google Maven only): the picture's bytes, read from its URI.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri

class InputImage private constructor(internal val bytes: ByteArray) {
    companion object {
        @JvmStatic
        fun fromFilePath(context: Context, imageUri: Uri): InputImage =
            InputImage(context.contentResolver.openInputStream(imageUri)!!.use { it.readBytes() })
    }
}
