package com.belnenia.feature.other.portal.models

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reads PortalManager.portalFeatureSettingsList from the bound receiver. An instance without a
 * PortalManager receiver throws ClassCastException on get().
 */
internal class AvailablePortalsReference : MutablePropertyReference0() {
        override fun get() = (receiver as PortalManager).portalFeatureSettingsList
        override val name: String get() = "portalFeatureSettingsList"
        override fun getOwner(): KDeclarationContainer =  Reflection.getOrCreateKotlinClass(PortalManager::class.java)
        override fun getSignature(): String = "getPortalFeatureSettingsList()Ljava/util/List;"

        // Only read access goes through this reference.
        override fun set(value: Any?) {
            throw UnsupportedOperationException()
        }
}
