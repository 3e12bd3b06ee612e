/*
 * Stores sold-out models; fetch suspends and, like clear, takes an Int id that put never receives.
 */
package fb.belnenia.domain.features.soldout.repository

import fb.belnenia.domain.features.soldout.model.SoldOutDomainModel

interface SoldOutRepository {
    
    fun putSoldOutModel(model: SoldOutDomainModel)
    
    suspend fun fetchSoldOutModel(id: Int): SoldOutDomainModel
    
    fun clearSoldOutModel(id: Int)
}
