package com.belnevio.sse.core.ids

enum class IDs {
    Android,
    Advertising,
    Anomaly,
    Drm,
    Gdis,
    Gsf,
    Hardware,
    Resilient,
    P2PAddressFromOS,
    P2PAddressFromIpCmd,
    P2PAddressFromFileLoc,
    P2PAddressFromNetInterface,
}
