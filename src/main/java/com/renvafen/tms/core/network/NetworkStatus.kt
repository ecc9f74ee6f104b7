package com.renvafen.tms.core.network

// ─── Estado de conectividad ───────────────────────────────────────────────────

enum class NetworkStatus {
    /**
     * Order matters if compared by ordinal, from worst to best.
     */
    OFFLINE,       // Sin conexión
    POOR,          // Conexión lenta
    INTERMITTENT,  // Se ha caído 2 o más veces en los últimos 5 minutos
    GOOD           // Conexión estable
}
