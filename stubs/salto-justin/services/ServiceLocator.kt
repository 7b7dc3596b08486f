// Stand-in for the Salto JustIN mobile SDK's service locator (not served here; the app imports it
// as services.ServiceLocator): the key retriever the app registered for HCE unlocks.
package services

import justin.ble.KeyRetriever

class ServiceLocator private constructor() {
    @Volatile
    var retriever: KeyRetriever? = null

    fun keyRetriever(): KeyRetriever? = retriever

    companion object {
        val instance = ServiceLocator()
    }
}
