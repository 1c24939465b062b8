/*
 * Holds a single ColorsConfiguration through a getter and setter pair.
 */
package storage;

import chat.model.ColorsConfiguration;

public interface ModelStore {
    ColorsConfiguration getModel();

    void setModel(ColorsConfiguration model);
}
