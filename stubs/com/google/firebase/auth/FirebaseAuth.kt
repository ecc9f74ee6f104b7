// Stand-in for Firebase Authentication (a sign-in service that cannot be had here), with only the
// members the app calls: every sign-in succeeds locally, and signing out has nothing to forget.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class AuthResult internal constructor()

class FirebaseAuth private constructor() {
    /**
     * Any email and password succeed here.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        Task.of { AuthResult() }

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
