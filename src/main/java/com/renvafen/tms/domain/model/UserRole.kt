/*
 * Defines the fixed set of user roles, each carrying a human-readable display name and a short
 * description of what people in that role do.
 */
package com.renvafen.tms.domain.model

enum class UserRole(val displayName: String, val description: String) {
    CONDUCTOR("Conductor", "Ejecuta viajes y realiza entregas en ruta"),
    PLANIFICADOR("Planificador", "Solicita vehículos y asigna viajes a conductores"),
    MONITORISTA("Monitorista", "Supervisa viajes y eventos en tiempo real"),
    CLIENTE("Cliente", "Empresa que contrata servicios logísticos de LogeX"),
    CLIENTE_FINAL("Cliente Final", "Receptor final de los productos entregados")
}
