package com.melvadex.compose.components;

import u4.d_2;

import z3.Composer;

import zj.Function2;
import zj.a_2;

// Recomposition lambda: calls ProcessingScreen again with the captured arguments
public final class ProcessingScreenLambda implements Function2 {
    /**
     * Unlike the other screens, there is no defaults int, only changed and extraChanged. Every
     * value is captured once and passed again on each invoke.
     */
    public ProcessingScreenLambda(ProcessingState state2, String inProgressTitle2, String inProgressSubtitle2,
                                  d_2 inProgressIcon2, String successTitle2, String successSubtitle2,
                                  d_2 successIcon2, String errorTitle2, String errorSubtitle2,
                                  d_2 errorIcon2, String continueButtonText2, a_2 onContinue2,
                                  String retryButtonText2, a_2 onRetry2, String closeButtonText2,
                                  a_2 onClose2, int changed2, int extraChanged2) {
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

    @Override
    public final Object invoke(
            Object param1,
            Object param2) {
        // Three icons share one type, three callbacks share another, and most other arguments are
        // Strings. Swapping onContinue, onRetry or onClose compiles but wires a button to the
        // wrong action. Keep this order identical to ProcessingScreen's parameters. Non-Composer
        // or non-Integer arguments fail the casts.
        return ProcessingScreenKt.ProcessingScreen(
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
                this.changed,
                this.extraChanged,
                (Composer) param1,
                (Integer) param2
        );
    }

    public final ProcessingState state;
    public final String inProgressTitle;
    public final String inProgressSubtitle;
    public final d_2 inProgressIcon;
    public final String successTitle;
    public final String successSubtitle;
    public final d_2 successIcon;
    public final String errorTitle;
    public final String errorSubtitle;
    public final d_2 errorIcon;
    public final String continueButtonText;
    public final a_2 onContinue;
    public final String retryButtonText;
    public final a_2 onRetry;
    public final String closeButtonText;
    public final a_2 onClose;
    /**
     * Forwarded unchanged from the original call.
     */
    public final int changed;
    public final int extraChanged;
}
