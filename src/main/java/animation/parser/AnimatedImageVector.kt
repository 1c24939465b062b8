package animation.parser

import android.animation.Animator
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An animated-vector resource: the vector it draws and the animators aimed at its named parts.
 */
class AnimatedImageVector(val imageVector: ImageVector, val targets: List<AnimatedVectorTarget>)

/**
 * One target of an animated vector: the name of a group or path in the vector and its animator.
 */
class AnimatedVectorTarget(val name: String, val animator: Animator)
