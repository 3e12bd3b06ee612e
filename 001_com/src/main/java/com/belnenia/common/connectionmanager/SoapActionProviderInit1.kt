/*
 * A read-only Kotlin property reference to the INSTANCE property on SoapActionProvider's
 * companion. getOwner, name and getSignature identify that property for reflection, get returns
 * its current value, and set always throws.
 */
package com.belnenia.common.connectionmanager

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SoapActionProviderInit1(companion: Any?) :
    MutablePropertyReference0(companion) {
    public override fun getOwner(): KDeclarationContainer? =
        Reflection.getOrCreateKotlinClass(
            SoapActionProvider.Companion::class.java
        )

    public override val name: String
        get() = "INSTANCE"

    /**
     * This is the JVM getter name and descriptor, which returns a SoapActionProvider.
     */
    public override fun getSignature(): String =
        "getINSTANCE()Lcom/belnenia/common/connectionmanager/SoapActionProvider;"

    public override fun get(): Any? {
        val companionReceiver = receiver as SoapActionProvider.Companion
        // Reading the lateinit INSTANCE throws UninitializedPropertyAccessException while it is unset
        return SoapActionProvider.INSTANCE
    }

    /**
     * Any assignment through this reference fails, which makes the reference read-only.
     */
    public override fun set(value: Any?) {
        throw UnsupportedOperationException()
    }
}
