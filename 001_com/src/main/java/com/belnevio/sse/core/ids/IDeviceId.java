package com.belnevio.sse.core.ids;

/**
 * One device identifier: where it is stored, and its value read live or from cache.
 */
public interface IDeviceId {
    String getStorageKey();

    String id();

    String idOrNull();

    String idFromCache();

    String idFromCacheOrNull();
}
