/*
 * Kotlin-style suspending resolver that takes a context map plus success and failure callbacks.
 */
package options;

import java.util.Map;

import functional.ActionCallback;
import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(Map context, ActionCallback onResolveSuccess, ActionCallback onResolveFail, Continuation continuation);
}
