package com.belnevio.sse.datacollection.providers

import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

class DataManager {

    data class ProviderRegistration(
        val provider: DataProvider
    ){
        /**
         * Declared outside the constructor, so equals and hashCode ignore it. Registrations
         * compare by provider alone, which groupBy relies on.
         */
        val mutex = Mutex()
    }

    internal val registrations= mutableListOf<ProviderRegistration>()

    private val providerMapping = mutableMapOf<DataIdentifier<*>, ProviderRegistration>()

    private val registryMutex= Mutex()

    private val evaluations = mutableMapOf<DataIdentifier<*>, CollectionResult>()

    private var generation = 0L

    internal suspend fun getData(ids:List<DataIdentifier<*>>): DataCollectionResults = withContext(Dispatchers.IO) {
        // look for cached values
        registryMutex.lock()
        val startGeneration = generation
        val cachedEvaluations = try {
            evaluations.asSequence()
                .filter { ids.contains(it.key) }
                .map { idToResult: Map.Entry<DataIdentifier<*>, CollectionResult> ->
                    Pair(idToResult.key, idToResult.value)
                }.toList() // eagerly evaluate so the yield doesn't execute with the mutex locked.
        } finally {
            registryMutex.unlock()
        }

        // Get all the requested data but that which we've cached. Group it by provider
        val cachedIds = cachedEvaluations.map { it.first }
        val idsFromProviders =
            ids.filter { requestedKey ->
                !cachedIds.contains(requestedKey)
            }
                .groupBy {
                    // Ids with no provider all group under a null key, which becomes a
                    // provisionError per id.
                    providerMapping[it]
                }

        // get data providers for all the requested data identifiers. Some may be `null`, since they may not have a provider setup.
        val newEvaluations = coroutineScope {
            idsFromProviders.map { (provider, keys) ->
                async {
                    // Serialises access to one provider, so concurrent getData or invalidate calls
                    // never run that provider at the same time. The group with a null key holds
                    // ids that have no registered provider.
                    provider?.mutex?.lock()
                    return@async try {
                        provider?.let { collectFromProvider(keys, it.provider) } ?: keys.map {
                            Pair(it, CollectionResult.provisionError(RuntimeException("No provider found for $it")))
                        }
                    } finally {
                        provider?.mutex?.unlock()
                    }
                }
            }.flatMap {
                it.await()
            }
        }
        registryMutex.lock()
        try {
            // Error results are cached too. A failed or unprovided id is not retried until
            // invalidate clears the cache. Entries already present are overwritten.
            if (generation == startGeneration) evaluations.putAll(newEvaluations) // update the cache
        } finally {
            registryMutex.unlock()
        }

        // Cached results come first, then fresh ones, so the order can differ from ids. An
        // uncached id repeated in ids is collected and returned once per occurrence.
        return@withContext DataCollectionResults(cachedEvaluations.plus(newEvaluations)) // return an object which builds up the response
    }


    /**
     * Clear all the cached data and tell the providers to invalidate too.
     */
    suspend fun invalidate() {
        // The registry mutex is held for the whole invalidation, so getData cannot read or write
        // the cache until the providers are done. Mutex is not reentrant, so a provider's
        // invalidate must not call a method here that takes this lock.
        registryMutex.lock()
        try {
            withContext(Dispatchers.IO) {
                registrations.map {
                    async {
                        it.mutex.lock()
                        try {
                            return@async it.provider.invalidate()
                        } finally {
                            it.mutex.unlock()
                        }
                    }
                }.forEach {
                    // Waits on each deferred in turn. Their results are not used.
                    awaitAll(it)
                }
            }
            // Cleared only after every provider has finished invalidating, so results gathered
            // from stale provider state are discarded.
            evaluations.clear()
            generation++
        } finally {
            registryMutex.unlock()
        }
    }


    /**
     * Get the given requested data from the given provider
     * @param idsFromProvider ids which all should come from the given provider
     * @param provider the @DataProvider which all the data should come from
     * @return the collection all the given data identifiers, from which this provider is registered.
     */
    internal suspend fun collectFromProvider(
        idsFromProvider: List<DataIdentifier<*>>,
        provider: DataProvider
    ): List<Pair<DataIdentifier<*>, CollectionResult>> {
        // Yields exactly one pair per key, in input order. Any throw inside runCatching, including
        // error and check, becomes a generalError for that key only.
        return idsFromProvider.map { key ->
            val evaluation = kotlin.runCatching {
                // Turn the result from the data provider into a @CollectionResult to denote success or failure.
                when (val value = provider.provide(key)) {
                    is CollectionResult -> { // it's already a @CollectionResult
                        value
                    }
                    is Exception -> { // it's an exception
                        CollectionResult.generalError(value)
                    }
                    else -> { // it's any other value
                        // A @DataProvider may produce a type other than the one requested, e.g. a String for a numeric identifier.
                        // Coercion is attempted for string, int, long and boolean; other types are returned raw so they
                        // aren't accidentally coerced into a String.
                        val coercedValue = if (value == null) {
                            // a null value is only accepted if the requested type is nullable
                            if (!key.type.isMarkedNullable) {
                                // Throws IllegalStateException, which is recorded as a
                                // generalError for this key.
                                error("DataProvider ${provider::class} produced a `null` value for for datum $key, which cannot be null.")
                            }
                            null
                        } else if (key.type == typeString || key.type == typeStringNullable) {
                            // it's a `String` or nullable `String`
                            if (value is String) {
                                value
                            } else {
                                // not a `String`, so coerce into a `String`
                                Bio.w("DataProvider ${provider::class} produced a ${value::class} ($value) when a ${String::class} was required. Attempting coercion.")
                                value.toString()
                            }
                        } else if (key.type == typeInt || key.type == typeIntNullable) {
                            // it's an `Int` or nullable `Int`
                            if (value is Int) {
                                value
                            } else {
                                // not an `Int`, so coerce it into `Int`
                                Bio.w("DataProvider ${provider::class} produced a ${value::class} ($value) when a ${Int::class} was required. Attempting coercion.")
                                when (value) {
                                    is String -> value.toInt()
                                    is Long -> {
                                        // A value such as 3_000_000_000L fails this check and
                                        // becomes a generalError.
                                        check(value < Int.MAX_VALUE)
                                        value.toInt()
                                    }
                                    is Float -> {
                                        check(value < Int.MAX_VALUE)
                                        // toInt truncates toward zero, e.g. 2.7f gives 2 and -2.7f
                                        // gives -2.
                                        value.toInt()
                                    }
                                    is Double -> {
                                        check(value < Double.MAX_VALUE)
                                        value.toInt()
                                    }
                                    else -> {
                                        error("For $key, DataProvider ${provider::class} produced a ${value::class} value ($value) when an ${Int::class} was required. Coercion is not possible.")
                                    }
                                }
                            }
                        } else if (key.type == typeLong || key.type == typeLongNullable) {
                            // it's an `Long` or nullable `Long`
                            if (value is Long) {
                                value
                            } else {
                                Bio.w("DataProvider ${provider::class} produced a ${value::class} value ($value) when a ${Long::class} was required. Attempting coercion.")
                                when (value) {
                                    is String -> value.toLong()
                                    is Int -> value.toLong()
                                    is Float -> value.toLong()
                                    is Double -> value.toLong()
                                    else -> {
                                        error("For $key, DataProvider ${provider::class} produced a ${value::class} value when an ${Long::class} was required. Coercion is not possible.")
                                    }
                                }
                            }
                        } else if (key.type == typeBoolean || key.type == typeBooleanNullable) {
                            // it's a `Boolean` or nullable `Boolean`
                            if (value is Boolean) {
                                value
                            } else {
                                Bio.w("DataProvider ${provider::class} produced a ${value::class} value ($value) when a ${Boolean::class} was required. Attempting coercion.")
                                if (value is String) {
                                    // Only the exact strings "true" and "false" are accepted.
                                    // "TRUE" or "1" throws and becomes a generalError.
                                    value.toBooleanStrict()
                                } else {
                                    error("For $key, DataProvider ${provider::class} produced a ${value::class} value when an ${Boolean::class} was required. Coercion is not possible.")
                                }
                            }
                        }
                        else {
                            // we aren't dealing with one of the easy coercion cases. Return it raw and see what happens.
                            value
                        }
                        // Types other than String, Int, Long and Boolean pass through uncoerced.
                        CollectionResult.ok(coercedValue)
                    }
                }
            }.getOrElse { ex ->
                CollectionResult.generalError(ex)
            }
            return@map key to evaluation
        }
    }

    /**
     * Register a data provider.
     */
    suspend fun registerProviders(providers: List<DataProvider>) {
        registryMutex.lock()
        try {
            // If two providers list the same id, the later one wins in providerMapping. Both stay
            // in registrations.
            providers.forEach { provider ->
                val registration = ProviderRegistration(provider)
                registrations.add(registration)
                provider.dataProvided.forEach {
                    providerMapping[it] = registration
                }
            }
        } finally {
            registryMutex.unlock()
        }
    }

    /**
     * Query for a @DataProvider which is a particular class.
     * @param clazz the class requested which may respond.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : DataProvider> findProvider(clazz: KClass<T>): T? {
        registryMutex.lock()
        try {
            // Returns the earliest registered provider that is an instance of clazz, subclasses
            // included.
            val registration = registrations.firstOrNull {
                clazz.isInstance(it.provider)
            }
            // The unchecked cast holds because isInstance was checked above.
            return registration?.provider as T?
        } finally {
            registryMutex.unlock()
        }
    }

    companion object {
        // reified types for comparison during coercion
        val typeString = typeOf<String>()
        val typeStringNullable = typeOf<String?>()
        val typeInt = typeOf<Int>()
        val typeIntNullable = typeOf<Int?>()
        val typeLong = typeOf<Long>()
        val typeLongNullable = typeOf<Long?>()
        val typeBoolean = typeOf<Boolean>()
        val typeBooleanNullable = typeOf<Boolean?>()
    }
}
