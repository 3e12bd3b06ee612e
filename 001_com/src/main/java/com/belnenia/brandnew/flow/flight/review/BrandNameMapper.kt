/*
 * Names a BasicEconomyUpgradeClass by its ordinal, so brandNames must list one name per constant
 * in the enum's declaration order.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.domain.entity.review.BasicEconomyUpgradeClass
import kotlin.jvm.internal.Lambda

internal class BrandNameMapper(
    private val brandNames: Array<String>
) : Lambda<String>(1), (BasicEconomyUpgradeClass) -> String {
    public override fun invoke(
        upgradeClass: BasicEconomyUpgradeClass
    ): String {
        // An array shorter than the enum's constant count throws ArrayIndexOutOfBoundsException
        // for the later constants.
        return brandNames[upgradeClass.ordinal]
    }
}
