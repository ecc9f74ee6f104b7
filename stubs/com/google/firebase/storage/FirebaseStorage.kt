// Stand-in for Firebase Cloud Storage (a hosted service that cannot be had here), with only the
// members the app calls.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
