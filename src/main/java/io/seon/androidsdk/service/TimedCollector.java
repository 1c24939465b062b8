/*
 * Times three collector phases with wall-clock milliseconds: bootstrap wraps initialize,
 * runExperimental wraps collect and scan wraps collectScan. Each stores its elapsed time under
 * "bootstrap", "experimental" or "scan" in an inner map, which results holds under the collector's
 * simple class name; repeating a phase overwrites its earlier time.
 */
package io.seon.androidsdk.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import logging.Logger;

abstract class TimedCollector implements Collectable {
    private static final Logger log = Logger.forClass(TimedCollector.class);
    String name;
    private final Map results = new HashMap();


    public TimedCollector() {
        // results is keyed by this name, so changing name later makes the timed puts hit a null
        // map and be silently dropped.
        this.name = getClass().getSimpleName();
        this.results.put(this.name, new HashMap());
    }

    final Map getResults() {
        return this.results;
    }


    @Override
    public Map runExperimental() {
        long startTime = System.currentTimeMillis();
        // If collect throws, the exception propagates and no time is recorded.
        Map result = collect();
        long endTime = System.currentTimeMillis();
        long runtime = endTime - startTime;
        try {
            ((Map) this.results.get(this.name)).put("experimental", Long.valueOf(runtime));
        } catch (Exception e2) {
        }
        return result;
    }

    public void bootstrap(Context context) {
        long startTime = System.currentTimeMillis();
        initialize(context);
        long endTime = System.currentTimeMillis();
        long runtime = endTime - startTime;
        try {
            ((Map) this.results.get(this.name)).put("bootstrap", Long.valueOf(runtime));
        } catch (Exception e2) {
        }
    }

    public Map scan() {
        long startTime = System.currentTimeMillis();
        Map result = collectScan();
        long endTime = System.currentTimeMillis();
        long runtime = endTime - startTime;
        try {
            ((Map) this.results.get(this.name)).put("scan", Long.valueOf(runtime));
        } catch (Exception e2) {
        }
        return result;
    }

    /**
     * A null return means either get threw, after logging, or returned null itself.
     */
    Object runSafely(Supplier collector) {
        Object collection = null;
        try {
            collection = collector.get();
        } catch (Exception e) {
            log.logException(e);
        }
        return collection;
    }
}
