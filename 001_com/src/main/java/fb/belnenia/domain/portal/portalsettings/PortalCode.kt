/*
 * Maps business portals to numeric ids and resolves an id back to a portal through a lookup filled
 * once at class initialization.
 */
package fb.belnenia.domain.portal.portalsettings

import java.util.HashMap

enum class PortalCode( val portalId: Int) {
    BUSINESS_PORTAL_COA_US(92),
    BUSINESS_PORTAL_COA_CA(93),
    BUSINESS_PORTAL_COA_UK(91),
    BUSINESS_PORTAL_COA_AU(94),

    BUSINESS_PORTAL_COA_MX(201),
    BUSINESS_PORTAL_COA_AE(204),

    BUSINESS_PORTAL_OT_US(95),
    BUSINESS_PORTAL_OT_CA(115),
    BUSINESS_PORTAL_OT_UK(0),

    /**
     * Shares id 95 with BUSINESS_PORTAL_OT_US; because it is declared later, it overwrites that
     * map entry, so getPortalById(95) returns this constant.
     */
    BUSINESS_PORTAL_OTHER(95);

    fun equals(portalCode: PortalCode): Boolean {
        return portalCode.portalId == this.portalId
    }

    companion object {
        private val intToTypeMap = HashMap<Int, PortalCode>()

        init {
            for (type in PortalCode.values()) {
                intToTypeMap[type.portalId] = type
            }
        }

        fun getPortalById(portalId: Int): PortalCode {
            val portalCode = intToTypeMap[portalId]
            // Any unknown id falls back to BUSINESS_PORTAL_COA_US.
            return portalCode ?: PortalCode.BUSINESS_PORTAL_COA_US
        }
    }

}
