/*
 * Lists the destinations that the login flow can route to.
 */
package com.renvafen.tms.presentation.auth

enum class LoginNavigation {
    ROLE_SELECTION,
    CEDULA,
    TRIPS,
    COMING_SOON
}
