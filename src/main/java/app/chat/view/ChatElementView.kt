/*
 * Card-like chat bubble that shows an optional image, a title, an optional subtitle and optional
 * action buttons for one MentionItem. The init block inflates the layout and builds the binding.
 * bindElement then sets the corner radii from the item's group position, the background from the
 * author, and the image styling and loading, the text and the buttons. Calling bindElement again
 * rebinds the same view. The styling helper and the colors are read lazily from
 * SdkFacade.dependencies, and button clicks go out through onActionButtonClick.
 */
package app.chat.view

import ai.priledex.ui.view.scaleType
import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.RoundedFrameLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import chat.model.ActionItem
import app.chat.applyMediaRatio
import app.chat.message.Author
import app.chat.message.BubbleShape
import app.chat.message.MentionItem
import app.chat2.BubbleStyler
import app.colors.ColorsProvider
import app.sdk.R
import chat.theme.SdkFacade
import app.ui.setVisible
import binding.ChatElementBinding

internal class ChatElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : RoundedFrameLayout(context, attrs, defStyleRes) {

    private object ChatItemUtilsProvider : () -> BubbleStyler {
        override fun invoke(): BubbleStyler {
            return SdkFacade.dependencies.bubbleStyler
        }
    }

    private object ChatColorsProvider : () -> ColorsProvider {
        override fun invoke(): ColorsProvider {
            return SdkFacade.dependencies.colorsProvider
        }
    }

    private object DefaultClickListener : (ActionItem) -> Unit {
        override fun invoke(p1: ActionItem) {
            // Default Empty Implementation
        }
    }

    /**
     * The property is read on each click rather than captured at bind time, so assigning it after
     * bindElement still takes effect.
     */
    var onActionButtonClick: (ActionItem) -> Unit = DefaultClickListener
    private lateinit var binding: ChatElementBinding
    private val chatItemViewUtils: BubbleStyler
        get() = chatItemViewUtilsLazy.value
    private val colorsProvider: ColorsProvider
        get() = colorsProviderLazy.value

    private val chatItemViewUtilsLazy: Lazy<BubbleStyler> = lazy(
        initializer = ChatItemUtilsProvider
    )

    private val colorsProviderLazy: Lazy<ColorsProvider> = lazy(
        initializer = ChatColorsProvider
    )

    /**
     * Runs at construction, so binding is ready before any bindElement call, and a layout missing
     * a child throws here.
     */
    init {
        initViews()
    }

    private fun setupActionButtons(item: MentionItem) {
        // An empty list hides the container and clears earlier actions, so a rebind to an item
        // without buttons shows none.
        val buttonsVisible = item.actionButtons.isNotEmpty()
        binding.actionButtonsContainerView.setVisible(buttonsVisible)
        if (buttonsVisible) {
            binding.actionButtonsContainerView.bindActions(item.actionButtons, true)
            binding.actionButtonsContainerView.onActionButtonClick = { onActionButtonClick(it) }
        } else {
            binding.actionButtonsContainerView.clearActions()
        }
    }

    /**
     * bubbleColorType maps the author to a color type, and setBackgroundColorType applies that
     * type to this rounded layout.
     */
    private fun setupBackgroundType(author: Author) {
        val backgroundColor = colorsProvider.bubbleColorType(author)
        setBackgroundColorType(backgroundColor)
    }

    /**
     * Runs with the styler as receiver, so cornerRadius and smallCornerRadius come from it. The
     * when is an expression, so it must cover every BubbleShape, and a new shape needs a branch
     * here. For example, MIDDLE uses the small radius in all four slots, and
     * HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE uses the large radius in all four. MIDDLE and
     * HORIZONTAL_MIDDLE_VERTICAL_FIRST give identical radii.
     */
    private fun MentionItem.setupRadii() = chatItemViewUtils.run {
        setCornerRadiiPx(
            when (groupPosition) {
                BubbleShape.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST -> RoundedFrameLayout.CornerRadii(cornerRadius, smallCornerRadius, smallCornerRadius, cornerRadius)
                BubbleShape.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE -> RoundedFrameLayout.CornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                BubbleShape.HORIZONTAL_FIRST_VERTICAL_FIRST -> RoundedFrameLayout.CornerRadii(cornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius)
                BubbleShape.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE -> RoundedFrameLayout.CornerRadii(cornerRadius, cornerRadius, cornerRadius, smallCornerRadius)
                BubbleShape.MIDDLE -> RoundedFrameLayout.CornerRadii(smallCornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius)
                BubbleShape.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE -> RoundedFrameLayout.CornerRadii(smallCornerRadius, cornerRadius, cornerRadius, smallCornerRadius)
                BubbleShape.HORIZONTAL_LAST_VERTICAL_FIRST -> RoundedFrameLayout.CornerRadii(smallCornerRadius, smallCornerRadius, smallCornerRadius, cornerRadius)
                BubbleShape.HORIZONTAL_LAST_VERTICAL_ONLY_ONE -> RoundedFrameLayout.CornerRadii(smallCornerRadius, cornerRadius, cornerRadius, cornerRadius)
                BubbleShape.HORIZONTAL_MIDDLE_VERTICAL_FIRST -> RoundedFrameLayout.CornerRadii(smallCornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius)
                BubbleShape.LAST -> RoundedFrameLayout.CornerRadii(smallCornerRadius, cornerRadius, cornerRadius, smallCornerRadius)
            }
        )
    }

    private fun setupSubTitle(item: MentionItem) {
        val subTitle = item.subtitle
        // A null subtitle only hides the view; the text and the color are set only when a subtitle
        // is present.
        val isVisible = subTitle != null
        binding.subtitleTextView.setVisible(isVisible)
        if (isVisible) {
            val subTitleTextColor = colorsProvider.palette().subtitleTextColor
            binding.subtitleTextView.text = subTitle
            binding.subtitleTextView.setTextColor(subTitleTextColor)
        }
    }

    private fun setupTitle(item: MentionItem) {
        // The title color comes from colors() rather than palette(), and this incoming-message
        // color is used whatever the author.
        val titleTextColor = colorsProvider.colors().incomingMessagePrimaryTextColor
        binding.titleTextView.text = item.title
        binding.titleTextView.setTextColor(
            titleTextColor
        )
    }

    fun bindElement(author: Author, element: MentionItem) {
        element.setupRadii()
        setupBackgroundType(author)
        binding.imageView.apply {
            val mediaUrl = element.imageUrl
            // A null imageUrl hides the image view, but the scale type, tints, background and
            // media ratio are still applied on every bind.
            val isVisible = mediaUrl != null
            setVisible(isVisible)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Agent authors get the agent loading tint and image background; every other author
            // gets the user variants.
            setLoadingViewColorTint(if (author == Author.Agent) colorsProvider.palette().agentLoadingTint else colorsProvider.palette().userLoadingTint)
            setBackgroundColor(if (author == Author.Agent) colorsProvider.palette().agentImageBackground else colorsProvider.palette().userImageBackground)
            // Qualified with this@ChatElementView so that binding resolves to this view's field
            // inside the image view's apply block.
            applyMediaRatio(element.mediaRatio, this@ChatElementView.binding.bubbleContentConstraintLayout)
            if (mediaUrl != null) {
                loadImageUrl(mediaUrl)
            }
        }
        setupTitle(element)
        setupSubTitle(element)
        setupActionButtons(element)
    }

    fun initViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.chat_element, this)
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // view's ID for the error message.
        var id = R.id.actionButtonsContainerView
        val actionButtonsContainerView = ViewBindings.findChildViewById<ActionButtonsContainerView>(this, id)
        // Children are checked in order, and the first missing one ends the chain and falls
        // through to the throw.
        if (actionButtonsContainerView != null) {
            id = R.id.bubbleContentConstraintLayout
            val bubbleContentConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
            if (bubbleContentConstraintLayout != null) {
                id = R.id.imageView
                val imageView = ViewBindings.findChildViewById<ImageWithLoadingView>(this, id)
                if (imageView != null) {
                    id = R.id.subtitleTextView
                    val subtitleTextView = ViewBindings.findChildViewById<TextView>(this, id)
                    if (subtitleTextView != null) {
                        id = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(this, id)
                        if (titleTextView != null) {
                            binding = ChatElementBinding(
                                this,
                                actionButtonsContainerView,
                                bubbleContentConstraintLayout,
                                imageView,
                                subtitleTextView,
                                titleTextView
                            )
                            // Returning here is the only path that skips the throw, so binding is
                            // set only when all five children exist.
                            return
                        }
                    }
                }
            }
        }
        // Example: if imageView is missing, id equals R.id.imageView, and the message names that
        // resource.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
