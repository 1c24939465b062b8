// Stand-in for Flutter's Android embedding: the Activity a plug-in is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    /**
     * Only getActivity is declared here; Flutter's binding also registers activity-result,
     * permission-result and lifecycle listeners.
     */
    Activity getActivity();
}
