package com.belnenia.data.common.settings

import android.content.Context
import com.belnenia.data.common.encryption.EncryptionHelper
import com.belnenia.data.common.encryption.hash.Hasher
import com.belnenia.data.common.encryption.hash.KeyProvider
import com.belnenia.data.common.encryption.cipher.Decryptor
import com.belnenia.data.common.encryption.cipher.PreferenceEncryptor
import com.belnenia.utilities.imageloader.ImageLoader
import kotlin.reflect.KClass

class DependencyContainer private constructor(ctx: Context) {

    // Container used to store the data
    private val dependencies: Container = Container {
        // Register/saves in container object the providers that return the dependencies
        register(Context::class).provider = ApplicationContextProvider(ctx.applicationContext)
        register(EncryptionHelper::class).provider = FactoryProvider { EncryptionHelper() }
        register(Hasher::class).provider = FactoryProvider { Hasher() }

        register(ResolvedService::class).provider = FactoryProvider { ResolvedService() }
        register(LazyService::class).provider = SingletonProvider { LazyService() }

        // This lambda resolves Context through INSTANCE, so it must not run before INSTANCE is
        // assigned.
        register(Decryptor::class).provider =
            SingletonProvider { PreferenceEncryptor(DependencyContainer.resolve(Context::class)) }

        register(KeyProvider::class).provider =
            SingletonProvider { KeyProvider(DependencyContainer.resolve(Context::class)) }

    }

    // WARNING: Do not declare variables to store the resolved dependencies. This may cause that some dependencies can's be updated when something changes
    class Container(blocks: Container.() -> Unit) : HashMap<KClass<*>, Registration>() {

        /**
         * Runs after the HashMap is constructed, so blocks can register entries straight away.
         */
        init {
            // Run the "blocks" lambda on this Container object
            blocks(this)
        }

        /**
         * Runs [blocks] on this container to add or replace registrations
         */
        fun configure(blocks: Container.() -> Unit) {
            // Pass the current container instance as argument when using the "blocks" lambda
            blocks(this)
        }

        /**
         * Resolves/returns the value registered for [clazz], or null if there is none
         *
         *
         * Value returned depends on how the [Registration] object is configured
         */
        fun resolve(clazz: KClass<*>): Any? {
            // Null when the class was never registered or its registration has no provider.
            return this[clazz]?.provider?.get()
        }

        /**
         * Registers (saves) a [Registration] for [clazz]
         */
        fun register(clazz: KClass<*>) = Registration(clazz).also { registration ->
            // Add item if doesn't exist at the map object. Overwrite value if already exists
            this[registration.clazz] = registration
        }
    }

    companion object {

        /**
         * Calling resolve or configure before init throws UninitializedPropertyAccessException.
         */
        private lateinit var INSTANCE: DependencyContainer

        /**
         * Creates the [DependencyContainer] instance that stores the dependencies
         */
        @JvmStatic
        @JvmOverloads
        fun init(ctx: Context, blocks: (Container.() -> Unit)? = null) {
            // Calling init again replaces the whole container and drops earlier configure
            // registrations.
            INSTANCE = DependencyContainer(ctx)
            if (blocks != null) {
                // Runs after the default registrations, so these blocks can replace any of them.
                configure(blocks)
            }
        }

        /**
         * Resolves/returns a value of type [T]
         *
         *
         * Value returned depends on how the [Registration] object is configured
         */
        fun <T : Any> resolve(clazz: KClass<T>): T {
            // Resolve the dependencies
            return INSTANCE.dependencies.resolve(clazz) as T
        }

        /**
         * Runs [blocks] on the dependencies container to add or replace registrations
         */
        fun configure(blocks: Container.() -> Unit) {
            INSTANCE.dependencies.configure { blocks(this) }
        }
    }
}
