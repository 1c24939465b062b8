/*
 * Captures every argument of a ProcessingScreenKt.ProcessingScreen call and calls the screen again
 * whenever invoke receives a Composer. These are a ProcessingState, a title, subtitle and icon for
 * each of the in-progress, success and error cases, and the text and callback for the continue,
 * retry and close buttons. It has no modifier or defaults mask and forwards only changed, with its
 * lowest bit set, and extraChanged.
 */
package com.melvadex.compose.components;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Recomposition lambda: calls ProcessingScreen again with the captured arguments
public final class ProcessingScreenLambda implements Function2 {
    /**
     * Stores each argument in its matching field with no checks, and since the three Painters and
     * three Function0 callbacks are told apart only by position, the caller's order decides which
     * button runs which action.
     */
    public ProcessingScreenLambda(ProcessingState state2, String inProgressTitle2, String inProgressSubtitle2,
                                  Painter inProgressIcon2, String successTitle2, String successSubtitle2,
                                  Painter successIcon2, String errorTitle2, String errorSubtitle2,
                                  Painter errorIcon2, String continueButtonText2, Function0 onContinue2,
                                  String retryButtonText2, Function0 onRetry2, String closeButtonText2,
                                  Function0 onClose2, int changed2, int extraChanged2) {
        this.state = state2;
        this.inProgressTitle = inProgressTitle2;
        this.inProgressSubtitle = inProgressSubtitle2;
        this.inProgressIcon = inProgressIcon2;
        this.successTitle = successTitle2;
        this.successSubtitle = successSubtitle2;
        this.successIcon = successIcon2;
        this.errorTitle = errorTitle2;
        this.errorSubtitle = errorSubtitle2;
        this.errorIcon = errorIcon2;
        this.continueButtonText = continueButtonText2;
        this.onContinue = onContinue2;
        this.retryButtonText = retryButtonText2;
        this.onRetry = onRetry2;
        this.closeButtonText = closeButtonText2;
        this.onClose = onClose2;
        this.changed = changed2;
        this.extraChanged = extraChanged2;
    }

    /**
     * Rebuilds the call from final fields on each invoke, so the same state and callbacks reach
     * the screen every time, and showing another ProcessingState needs a new lambda built with it.
     */
    @Override
    public final Object invoke(
            Object param1,
            Object param2) {
        // Three icons share one type, three callbacks share another, and most other arguments are
        // Strings. Swapping onContinue, onRetry or onClose compiles but wires a button to the
        // wrong action. Keep this order identical to ProcessingScreen's parameters. A non-Composer
        // argument fails the cast.
        ProcessingScreenKt.ProcessingScreen(
                this.state,
                this.inProgressTitle,
                this.inProgressSubtitle,
                this.inProgressIcon,
                this.successTitle,
                this.successSubtitle,
                this.successIcon,
                this.errorTitle,
                this.errorSubtitle,
                this.errorIcon,
                this.continueButtonText,
                this.onContinue,
                this.retryButtonText,
                this.onRetry,
                this.closeButtonText,
                this.onClose,
                (Composer) param1,
                this.changed | 1,
                this.extraChanged
        );
        // ProcessingScreen returns nothing, so Unit.INSTANCE is returned as the Function2 result.
        return Unit.INSTANCE;
    }

    /**
     * Fixed at construction, so a lambda built with InProgress keeps passing InProgress on every
     * invoke.
     */
    public final ProcessingState state;
    public final String inProgressTitle;
    public final String inProgressSubtitle;
    public final Painter inProgressIcon;
    public final String successTitle;
    public final String successSubtitle;
    public final Painter successIcon;
    public final String errorTitle;
    public final String errorSubtitle;
    public final Painter errorIcon;
    public final String continueButtonText;
    public final Function0 onContinue;
    public final String retryButtonText;
    public final Function0 onRetry;
    public final String closeButtonText;
    public final Function0 onClose;
    /**
     * Forwarded from the original call, with the force bit 1 set.
     */
    public final int changed;
    /**
     * Forwarded as captured, unlike changed, so a changed of 12 and an extraChanged of 0 reach the
     * screen as 13 and 0.
     */
    public final int extraChanged;
}
