/*
 * Uploads photos queued in the local database to Firebase Storage as a background WorkManager job.
 * doWork reads pending rows through PhotoUploadDao, uploads each file to its remote path, resolves
 * a URL for it and marks the row uploaded with the current time. One photo failing does not stop
 * the loop, but any failure turns the whole run into a retry until the attempt limit is reached.
 * request() builds the one-time request, which needs a network connection and backs off
 * exponentially.
 */
package com.renvafen.tms.data.sync

import androidx.hilt.work.HiltWorker
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

@HiltWorker
class PhotoUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val photoUploadDao: PhotoUploadDao,
    private val storage: FirebaseStorage
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val pending = photoUploadDao.getPendingUploads()
        // With nothing queued the run succeeds at once, without touching Storage.
        if (pending.isEmpty()) return Result.success()

        var anyFailure = false

        for (photo in pending) {
            try {
                val uri = Uri.parse(photo.localUri)
                val ref = storage.reference.child(photo.remoteStoragePath)

                Log.d("PhotoUploadWorker", "Uploading id=${photo.id} uri=${photo.localUri}")
                // Suspends until the upload finishes; if it throws, the outer catch takes over and
                // markAsUploaded is skipped for this photo.
                ref.putFile(uri).await()
                Log.d("PhotoUploadWorker", "putFile OK for id=${photo.id}")

                // si downloadUrl falla, el archivo ya está en Storage — construimos la URL gs:// como fallback
                val downloadUrl = try {
                    ref.downloadUrl.await().toString()
                } catch (e: Exception) {
                    Log.e("PhotoUploadWorker", "downloadUrl failed for id=${photo.id}: ${e.javaClass.simpleName} - ${e.message}")
                    "gs://${storage.app.options.storageBucket}/${photo.remoteStoragePath}"
                }

                val affected = photoUploadDao.markAsUploaded(photo.id, downloadUrl, System.currentTimeMillis())
                // Zero updated rows counts as a failure even though the file is already in
                // Storage.
                if (affected == 0) {
                    Log.e("PhotoUploadWorker", "markAsUploaded affected 0 rows for id=${photo.id} — ¿ID incorrecto?")
                    anyFailure = true
                } else {
                    Log.d("PhotoUploadWorker", "Marked uploaded id=${photo.id} → $downloadUrl")
                }

            } catch (e: Exception) {
                Log.e("PhotoUploadWorker", "Failed to upload id=${photo.id}: ${e.javaClass.simpleName} - ${e.message}")
                anyFailure = true
            }
        }

        return when {
            !anyFailure -> Result.success()
            // runAttemptCount starts at 0, so runs 0, 1 and 2 return retry and the fourth run
            // returns failure.
            runAttemptCount < 3 -> Result.retry()
            else -> Result.failure()
        }
    }

    companion object {
        const val WORK_NAME = "photo_upload"

        /**
         * Later retry delays grow exponentially from the 30-second base.
         */
        fun request(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<PhotoUploadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
    }
}
