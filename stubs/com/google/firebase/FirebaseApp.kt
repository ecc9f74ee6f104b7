// Stand-in for Firebase's FirebaseApp (Google Maven only): it holds the application context and
// the options that the Storage stand-in needs. App.onCreate initialises it.
package com.google.firebase

import android.content.Context

class FirebaseOptions internal constructor(val storageBucket: String)

class FirebaseApp private constructor(val applicationContext: Context, val options: FirebaseOptions) {
    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /**
         * Fixed options here. Firebase reads them from resources.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext, FirebaseOptions("${context.packageName}.appspot.com"))
                .also { default = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(default) { "FirebaseApp is not initialized" }
    }
}
