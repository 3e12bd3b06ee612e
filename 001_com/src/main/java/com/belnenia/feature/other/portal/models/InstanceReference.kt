package com.belnenia.feature.other.portal.models

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to the top-level INSTANCE. Each get() reads the value at the moment of the
 * call, so later reassignments of INSTANCE are seen.
 */
internal class InstaneReferance : MutablePropertyReference0(){
    override fun get() = INSTANCE
    override val name: String get() = "INSTANCE"
    // INSTANCE is a top-level property, so its owner is the file facade of this package.
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinPackage(
            ((::INSTANCE as CallableReference).owner as ClassBasedDeclarationContainer).jClass,
            "app_cheapoairLiveRelease")
    /**
     * Must stay in step with the getter name and the PortalConfigurationNew return type of
     * INSTANCE.
     */
    override fun getSignature(): String = "getINSTANCE()Lcom/belnenia/feature/other/portal/models/PortalConfigurationNew;"

    // Only read access goes through this reference.
    override fun set(value: Any?) {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * One shared instance serves all callers, because it holds no state of its own.
         */
        public val instanceReference = InstaneReferance()
    }
}
