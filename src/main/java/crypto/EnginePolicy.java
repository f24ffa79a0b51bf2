/*
 * A strategy that creates a crypto engine from an algorithm name and may throw
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface EnginePolicy {
    Object createEngine(String name) throws GeneralSecurityException;
}
