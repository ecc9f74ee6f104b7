// Stand-in for Firebase Cloud Storage (a hosted service that cannot be had here), with only the
// members the app calls. Uploads are copied under the app's files/firebase-storage/<bucket>/ and
// their download URL is the file:// URL of that copy, which reads the stored bytes back.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(val app: FirebaseApp) {
    private val root = File(app.applicationContext.filesDir, "firebase-storage/${app.options.storageBucket}")

    val reference: StorageReference get() = StorageReference(this, "")

    internal fun fileAt(path: String) = File(root, path)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = FirebaseStorage(FirebaseApp.getInstance())
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {
    fun child(pathString: String) = StorageReference(storage, "$path/$pathString".trimStart('/'))

    /**
     * Copies the file before returning. Firebase uploads in the background.
     */
    fun putFile(uri: Uri): Task<Unit> = Task.of {
        val target = storage.fileAt(path).apply { parentFile?.mkdirs() }
        val input = storage.app.applicationContext.contentResolver.openInputStream(uri)
            ?: throw StorageException("Cannot read $uri")
        input.use { src -> target.outputStream().use { src.copyTo(it) } }
    }

    val downloadUrl: Task<Uri>
        get() = Task.of {
            val file = storage.fileAt(path)
            if (!file.exists()) throw StorageException("Object does not exist at location $path")
            Uri.fromFile(file)
        }
}

class StorageException internal constructor(message: String) : Exception(message)
