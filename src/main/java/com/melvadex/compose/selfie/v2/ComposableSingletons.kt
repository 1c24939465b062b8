package com.melvadex.compose.selfie.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.melvadex.R
import com.melvadex.viewmodel.SelfieHint
import com.melvadex.viewmodel.SelfieState

/**
 * Composable lambdas shared by the V2 selfie capture screen.
 */
internal object `ComposableSingletons$SelfieCaptureScreenV2Kt` {
    // Content of the retry button
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.si_smart_selfie_processing_retry_button,
            ),
        )
    }

    // Content of the close button
    internal var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.si_smart_selfie_processing_close_button,
            ),
        )
    }

    // Placeholder camera area filling the available space
    internal var `lambda-3`: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Unspecified),
        )
    }

    // Screen in the analyzing state, asking the user to look up
    internal var `lambda-4`: @Composable () -> Unit = {
        Column {
            // Every argument is positional, so reordering SmartSelfieV2Screen's parameters would
            // silently pass these values to different ones without a compile error wherever the
            // types still match. The three empty lambdas do nothing when invoked. `lambda-3` is
            // read when this lambda runs, so reassigning it beforehand changes the area shown
            // here.
            SmartSelfieV2Screen(
                SelfieState.Analyzing(
                    SelfieHint.LookUp,
                ),
                {},
                {},
                `lambda-3`,
                false,
                {},
                Modifier.fillMaxSize(),
                true,
                true,
            )
        }
    }
}
