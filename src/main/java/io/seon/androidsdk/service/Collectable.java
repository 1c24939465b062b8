/*
 * A package-private interface whose raw Map results carry no key or value types, so callers cast
 * what they read.
 */
package io.seon.androidsdk.service;

import android.content.Context;

import java.util.Map;

/**
 * A probe that TimedCollector times: a bootstrap step, a full collection and a scan.
 */
interface Collectable {
    Map collect();

    Map collectScan();

    void initialize(Context context);

    Map runExperimental();
}
