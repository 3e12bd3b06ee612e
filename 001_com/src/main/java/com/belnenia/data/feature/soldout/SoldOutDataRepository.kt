package com.belnenia.data.feature.soldout

import fb.belnenia.domain.features.soldout.model.SoldOutDomainModel
import fb.belnenia.domain.features.soldout.repository.SoldOutRepository

/**
 * Keeps the sold-out models the booking flow hands to the sold-out screen, under their hash code as
 * id, while the app runs.
 */
class SoldOutDataRepository : SoldOutRepository {

    private val models = mutableMapOf<Int, SoldOutDomainModel>()

    override fun putSoldOutModel(model: SoldOutDomainModel) {
        models[model.hashCode()] = model
    }

    /**
     * @throws NoSuchElementException when no model is kept under [id]
     */
    override suspend fun fetchSoldOutModel(id: Int): SoldOutDomainModel =
        models[id] ?: throw NoSuchElementException("no sold-out model $id")

    override fun clearSoldOutModel(id: Int) {
        models.remove(id)
    }
}
