package com.belnevio.sse.core

internal typealias IMMECore = MMECore
