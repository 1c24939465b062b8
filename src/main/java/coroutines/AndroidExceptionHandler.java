/*
 * Forwards coroutine exceptions, on a narrow band of SDK levels only, to the handler returned by a
 * static Thread method found through reflection. getPreHandler does the lookup and caches the
 * outcome in _preHandler. The instance itself marks "not looked up yet", so a cached null means
 * "looked up, absent".
 */
package coroutines;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Passes coroutine exceptions to the thread's uncaught-exception pre-handler on API levels 26 and 27.
 */
public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the pre-handler method has been looked up.
    private volatile Object _preHandler;

    /**
     * Registers under CoroutineExceptionHandler.Key so a coroutine context finds this element as
     * its exception handler.
     */
    public AndroidExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    private final Method getPreHandler() {
        Object obj = this._preHandler;
        // Anything other than the marker, null included, is a stored result, so reflection runs
        // only until a first lookup has finished.
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Kept only if it is public and static, because invoke(null) below needs a static
            // method. Otherwise, or on any lookup error, null is cached.
            if (Modifier.isPublic(declaredMethod.getModifiers())) {
                if (Modifier.isStatic(declaredMethod.getModifiers())) {
                    method = declaredMethod;
                }
            }
        } catch (Throwable unused) {
        }
        this._preHandler = method;
        return method;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            // Runs only on SDK 26 and 27: 25 fails the first test and 28 the second.
            if (Build.VERSION.SDK_INT < 26 || 28 <= Build.VERSION.SDK_INT) {
                return;
            }
            Method preHandler = getPreHandler();
            Object invoke = preHandler != null ? preHandler.invoke(null) : null;
            // A result that is not a handler, null included, counts as no handler.
            if (!(invoke instanceof Thread.UncaughtExceptionHandler)) {
                invoke = null;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable throwable) {
            // Any failure, whether from reflection or from the handler itself, reaches the caller
            // as is. This throw is never reached, since sneakyThrow always throws.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
