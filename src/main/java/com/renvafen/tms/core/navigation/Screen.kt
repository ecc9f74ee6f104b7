/*
 * Defines every navigation destination as a singleton holding its route string. Destinations that
 * take arguments keep a template with {placeholders} and offer createRoute, which fills them with
 * real values.
 */
package com.renvafen.tms.core.navigation

sealed class Screen(val route: String) {
    object Login : Screen("login")
    object Cuenta : Screen("cuenta")
    object Trips : Screen("trips")
    object Indicadores : Screen("indicadores")

    object Cedula : Screen("cedula")

    object RoleSelection : Screen("role_selection")
    object Novedad : Screen("novedad/{deliveryId}") {
        fun createRoute(deliveryId: Int) = "novedad/$deliveryId"
    }
    object TripDetail : Screen("trip_detail/{tripId}") {
        fun createRoute(tripId: Int) = "trip_detail/$tripId"
    }
    object DeliveryDetail : Screen("delivery_detail/{deliveryId}") {
        fun createRoute(deliveryId: Int) = "delivery_detail/$deliveryId"
    }
    object CreateTrip : Screen("create_trip")
    /**
     * isPartial defaults to false, so createRoute(7) yields delivery_confirm/7/false and
     * createRoute(7, true) yields delivery_confirm/7/true.
     */
    object DeliveryConfirm : Screen("delivery_confirm/{deliveryId}/{isPartial}") {
        fun createRoute(deliveryId: Int, isPartial: Boolean = false) = "delivery_confirm/$deliveryId/$isPartial"
    }

    object ComingSoon : Screen("coming_soon")
}
