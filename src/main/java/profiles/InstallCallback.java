/*
 * Receives word that a profile was compressed, and each result code with its data.
 */
package profiles;

public interface InstallCallback {
    void onProfileCompressed();

    void onResultReceived(int code, Object data);
}
