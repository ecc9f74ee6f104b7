package com.renvafen.tms.presentation.trips

/** Vendors whose ROMs stop background work aggressively; settingsHint says where to allow it. */
enum class RomBrand(val displayName: String, val settingsHint: String) {
    /**
     * The hints are shown to the user as written and name the app by its settings label, "TMS
     * Conductor".
     */
    XIAOMI("Xiaomi", "Ajustes > Aplicaciones > TMS Conductor > Ahorro de batería > Sin restricciones, y active Inicio automático."),
    HONOR_HUAWEI("Huawei / Honor", "Ajustes > Batería > Inicio de aplicaciones > TMS Conductor > Gestionar manualmente."),
    OPPO_REALME("OPPO / OnePlus / realme", "Ajustes > Batería > TMS Conductor > Permitir actividad en segundo plano."),
    VIVO("vivo", "Ajustes > Batería > Consumo en segundo plano alto > permita TMS Conductor.")
}
