/*
 * A package-private interface, not java.util.function.Supplier, returning a raw Object that
 * callers cast.
 */
package io.seon.androidsdk.service;

/**
 * One collection step for TimedCollector.runSafely.
 */
interface Supplier {
    Object get();
}
