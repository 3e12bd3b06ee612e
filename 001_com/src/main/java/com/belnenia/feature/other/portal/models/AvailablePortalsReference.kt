package com.belnenia.feature.other.portal.models

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reads PortalManager.availablePortals from the bound receiver. An instance without a
 * PortalManager receiver throws ClassCastException on get().
 */
internal class AvailablePortalsReference : MutablePropertyReference0() {
        override fun get() = (receiver as PortalManager).availablePortals
        override val name: String get() = "availablePortals"
        override fun getOwner(): KDeclarationContainer =  Reflection.getOrCreateKotlinClass(PortalManager::class.java)
        override fun getSignature(): String = "getAvailablePortals()Ljava/util/List;"

        // Only read access goes through this reference.
        override fun set(value: Any?) {
            throw UnsupportedOperationException()
        }
}
