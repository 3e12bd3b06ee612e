/*
 * Carries a registration result's key, server name and error, with a factory for an empty result.
 */
package fb.belnenia.domain.flight

data class FlightSearchRegistrationDomainModel(
        var cntKey: String = "",
        var serverName: String = "",
        var serverError: ServerErrorDomainModel = ServerErrorDomainModel.empty(),
        var isEmpty: Boolean = false
) {
    companion object {
        fun empty(): FlightSearchRegistrationDomainModel {
            // Because isEmpty is a constructor property of a data class, setting it here makes
            // empty() unequal to a default-built instance.
            return FlightSearchRegistrationDomainModel().also { it.isEmpty = true }
        }
    }
}
