/*
 * A Java interface without nullability annotations, so Kotlin sees getStringsConfiguration() as a
 * platform type.
 */
package storage;

import chat.model.StringsConfiguration;

/**
 * Keyless: one StringsConfiguration is read and saved whole.
 */
public interface StringsConfigurationLocalDataSource {
    StringsConfiguration getStringsConfiguration();

    void saveStringsConfiguration(StringsConfiguration stringsConfiguration);
}
