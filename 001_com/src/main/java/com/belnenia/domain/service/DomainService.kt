package com.belnenia.domain.service

/**
 * The domain services a screen is given with its dependencies. The home screen holds one and calls
 * none of them.
 */
interface DomainService
