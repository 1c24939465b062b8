/*
 * Pairs a Boolean flag, which may be null, with a String value.
 */
package io.seon.androidsdk.service;

class FlaggedValue {
    Boolean flag;
    String value;

    FlaggedValue(Boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }
}
