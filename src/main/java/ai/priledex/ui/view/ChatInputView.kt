/*
 * Builds a chat composer: a text field with a send button and an attachment button, one of which
 * is shown depending on whether the text is blank. Edits go through a TextWatcher that swaps the
 * buttons and forwards the text to afterTextChanged. Send passes non-blank text to
 * onSendTextButtonClick and then clears the field, which fires the watcher again. Colours and the
 * hint come from providers fetched lazily through SdkFacade on first use during construction.
 * Callers hook in by assigning the four callback properties, each a no-op by default.
 */
package ai.priledex.ui.view

import app.chat.view.chatInputDivider
import app.chat.view.chatInputText
import app.chat.view.chatInputHint
import app.chat.view.pickAttachmentButtonFill
import app.chat.view.sendTextButtonFill
import app.chat.view.chatInputBackground
import providers.ColorsProvider
import providers.StringsProvider
import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.view.ColorType
import app.ui.setOnActionUpInsideListener
import app.ui.setVisible
import binding.ChatInputBinding
import chat.theme.ViewIdResources
import views.ChildViewFinder
import chat.theme.LayoutResources
import chat.theme.SdkFacade

class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy { SdkFacade.dependencies.colorsProvider }
    private val stringsProvider: StringsProvider by lazy { SdkFacade.dependencies.stringsProvider }

    private lateinit var binding: ChatInputBinding

    /**
     * bindViews must run first because every later step reads binding. The callback properties are
     * declared below this block, so Kotlin initialises them only after it finishes, and nothing
     * here may invoke them.
     */
    init {
        bindViews()
        enableLayoutTransition()
        applyBackgroundColor()
        applyIconColors()
        setupTextInput()
        applyDividerColor()
        setupSendButton()
        setupPickAttachmentButton()
        // Starting from empty text shows the attachment button and hides the send button.
        updateButtonsVisibility("")
    }

    var onSendTextButtonClick: (String) -> Unit = {}
    var onPickAttachmentButtonClick: () -> Unit = {}
    var afterTextChanged: (String) -> Unit = {}
    var onTextInputTouchActionUpInside: () -> Unit = {}

    private fun enableLayoutTransition() = run {
        // The LayoutTransition animates child visibility changes, so the swap between the send and
        // attachment buttons is animated.
        layoutTransition = LayoutTransition()
    }

    private fun updateButtonsVisibility(text: String) {
        // isBlank treats whitespace-only text as empty: typing three spaces still shows the
        // attachment button and hides send.
        val isEmpty = text.isBlank()
        binding.sendTextButton.setVisible(!isEmpty)
        binding.pickAttachmentButton.setVisible(isEmpty)
    }

    private fun applyBackgroundColor() =
        binding.root.setBackgroundColor(
            colorsProvider.colors().chatInputBackground
        )

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutResources.chatInput, this)
        // id always tracks the last lookup, so the exception names the first missing view. The
        // barrier and spacer are only checked for presence and are not kept in the binding; the
        // divider is accepted as any View.
        var id = ViewIdResources.barrier
        if ((ChildViewFinder.find(this, id) as Barrier?) != null) {
            id = ViewIdResources.spacer
            if ((ChildViewFinder.find(this, id) as Space?) != null) {
                id = ViewIdResources.pickAttachmentButton
                val pickAttachmentButton = ChildViewFinder.find(this, id) as PriledexVectorView?
                if (pickAttachmentButton != null) {
                    id = ViewIdResources.sendTextButton
                    val sendTextButton = ChildViewFinder.find(this, id) as PriledexVectorView?
                    if (sendTextButton != null) {
                        id = ViewIdResources.editText
                        val editText = ChildViewFinder.find(this, id) as EditText?
                        if (editText != null) {
                            id = ViewIdResources.divider
                            val divider = ChildViewFinder.find(this, id)
                            if (divider != null) {
                                this.binding = ChatInputBinding(
                                    this,
                                    pickAttachmentButton,
                                    sendTextButton,
                                    editText,
                                    divider
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun applyIconColors() {
        // The send button takes its colour type straight from the colour set, while the attachment
        // button wraps a single colour.
        binding.sendTextButton.setFillColorType(
            colorsProvider.colors().sendTextButtonFill
        )
        binding.pickAttachmentButton.setFillColorType(
            ColorType.SingleColor(
                colorsProvider.colors().pickAttachmentButtonFill
            )
        )
    }

    private fun setupTextInput() = binding.editText.run {
        hint = stringsProvider.strings().chatInputHint
        setHintTextColor(colorsProvider.colors().chatInputHint)
        setTextColor(colorsProvider.colors().chatInputText)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val string = s.toString()
                updateButtonsVisibility(string)
                // Inside this object the bare name resolves to the view's callback property, not
                // to this overriding method, so the new text reaches the caller.
                afterTextChanged.invoke(string)
            }
        })

        setOnActionUpInsideListener {
            onTextInputTouchActionUpInside.invoke()
        }
    }

    private fun setupPickAttachmentButton() = binding.pickAttachmentButton.apply {
        setOnClickListener {
            onPickAttachmentButtonClick.invoke()
        }
        setFillColorType(ColorType.SingleColor(colorsProvider.colors().pickAttachmentButtonFill))
    }

    private fun setupSendButton() = binding.sendTextButton.setOnClickListener {
        val s = binding.editText.text.toString()
        // Blank text is ignored, and non-blank text is sent untrimmed, so "  hi " reaches the
        // callback with its spaces.
        if (!s.isBlank()) {
            onSendTextButtonClick(s)
            // Clearing fires the watcher, which shows the attachment button again and calls
            // afterTextChanged with an empty string.
            binding.editText.setText("")
        }
    }

    private fun applyDividerColor() =
        binding.divider.setBackgroundColor(colorsProvider.colors().chatInputDivider)
}
