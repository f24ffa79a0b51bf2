/*
 * A factory call taking an algorithm name and a specific provider, so a method reference can be
 * passed for it.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Creates an engine from a provider, such as Cipher::getInstance. */
public interface EngineWrapper {
    Object getInstance(String name, Provider provider) throws GeneralSecurityException;
}
