/*
 * Holds a guid with an optional check flag and url.
 */
package fb.belnenia.domain.booking

data class CcdDetailsDomainModel @JvmOverloads constructor(
    val guid: String,
    val isNeedToCheckCcd: Boolean = false,
    val url: String? = null
) {
    /**
     * Null, empty or whitespace-only url yields false.
     */
    fun isNeedToUpdatePayment() = !url.isNullOrBlank()
}
