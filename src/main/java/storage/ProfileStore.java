/*
 * Holds a single LayoutConfiguration through a getter and setter pair.
 */
package storage;

import chat.model.LayoutConfiguration;

public interface ProfileStore {
    LayoutConfiguration getProfile();

    void setProfile(LayoutConfiguration profile);
}
