/*
 * Declares an empty public abstract class; any subclass inherits no fields or methods.
 */
package io.seon.androidsdk.service;

public abstract class DetectorBase {
}
