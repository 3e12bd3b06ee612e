/*
 * Pairs each affiliate brand with a numeric code and its website host.
 */
package fb.belnenia.domain.portal.affiliate

enum class AffiliateCode(val code: Int, val website: String){
    CHEAPOAIR(0,"www.brand-a.example"),
    ONETRAVEL(1,"www.brand-b.example");
    
}
