/*
 * Holds a server error code and description; empty() builds one with blank fields and isEmpty set
 * true.
 */
package fb.belnenia.domain.flight

data class ServerErrorDomainModel(var errorCode: String = "", var errorDescription: String = "", var isEmpty: Boolean = false) {

    companion object {
        fun empty(): ServerErrorDomainModel {
            val serverErrorDomainModel = ServerErrorDomainModel()
            serverErrorDomainModel.isEmpty = true
            return serverErrorDomainModel
        }
    }
}
