/*
 * A Java interface with no nullability annotations, so Kotlin callers see platform types and must
 * handle a null from getSessionData or getSessionId themselves.
 */
package storage;

import chat.model.Configuration;

/**
 * The configuration the host set, and the token of the signed-in session. clearSession drops only
 * the token; the configuration stays until the next saveSessionData.
 */
public interface SessionDataLocalDataSource {
    Configuration getSessionData();

    void saveSessionData(Configuration configuration);

    void clearSession();

    String getSessionId();

    void saveAuthToken(String authToken);
}
