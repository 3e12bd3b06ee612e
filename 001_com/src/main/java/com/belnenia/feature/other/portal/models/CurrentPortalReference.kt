/*
 * Exposes PortalManager.currentPortal as a read-only property reference bound to a receiver: get()
 * casts the receiver to PortalManager and reads the property, while set() always throws
 * UnsupportedOperationException.
 */
package com.belnenia.feature.other.portal.models

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CurrentPortalReference : MutablePropertyReference0() {
    /**
     * A receiver that is not a PortalManager makes this cast throw ClassCastException.
     */
    override fun get() = (receiver as PortalManager).currentPortal
    override val name: String get() = "currentPortal"
    override fun getOwner(): KDeclarationContainer =  Reflection.getOrCreateKotlinClass(PortalManager::class.java)
    override fun getSignature(): String = "getCurrentPortal()Lfb/belnenia/domain/portal/IPortalFeatureSettings;"

    // Only read access goes through this reference.
    override fun set(value: Any?) {
        throw UnsupportedOperationException()
    }
}
