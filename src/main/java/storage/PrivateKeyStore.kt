package storage

/**
 * Interface for storing application data in secured way
 */
public interface PrivateKeyStore {

    /**
     * Stores a private key associated with the given installation UID
     * in a secure encrypted storage.
     */
    public fun savePrivateKey(privateKey: String?, installationUID: String?)

    /**
     * Retrieves the stored private key for a given installation UID
     * from the encrypted storage.
     */
    public fun getPrivateKey(installationUID: String?): String?
}
