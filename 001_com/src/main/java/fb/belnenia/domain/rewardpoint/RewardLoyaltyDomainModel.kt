/*
 * Mutable holder for a member's first name, point total and tier status.
 */
package fb.belnenia.domain.rewardpoint

data class RewardLoyaltyDomainModel(
        var firstName: String = "",
        var totalPoint: Int = 0,
        var currentTierStatus: String = ""
)
