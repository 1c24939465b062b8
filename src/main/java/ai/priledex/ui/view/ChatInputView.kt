package ai.priledex.ui.view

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
import androidx.viewbinding.ViewBindings
import app.ui.setOnTouchEventActionUpInsideViewListener
import app.ui.setVisible
import binding.ChatInputBinding
import chat.theme.R.id as ViewIdResources
import chat.theme.R.layout as LayoutResources
import chat.theme.SdkFacade

class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider by lazy { SdkFacade.dependencies.colorsProvider }
    private val stringsProvider by lazy { SdkFacade.dependencies.stringsProvider }

    private lateinit var binding: ChatInputBinding

    /**
     * bindViews must come first since every later step reads the lateinit binding. The final call
     * sets the empty-text state: attachment button shown, send button hidden.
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
        updateButtonsVisibility("")
    }

    /**
     * These initialisers run after the init block above, so nothing in init may invoke the
     * callbacks. No step there changes the text, so the watcher stays silent until then.
     */
    var onSendTextButtonClick: (String) -> Unit = {}
    var onPickAttachmentButtonClick: () -> Unit = {}
    var afterTextChanged: (String) -> Unit = {}
    var onTextInputTouchActionUpInside: () -> Unit = {}

    /**
     * Animates the swap between the send and attachment buttons as text appears or is cleared.
     */
    private fun enableLayoutTransition() = run {
        layoutTransition = LayoutTransition()
    }

    private fun updateButtonsVisibility(text: String) {
        // Whitespace-only text counts as empty, so "  " keeps the attachment button and hides
        // send.
        val isEmpty = text.isBlank()
        binding.sendTextButton.setVisible(!isEmpty)
        binding.pickAttachmentButton.setVisible(isEmpty)
    }

    private fun applyBackgroundColor() =
        binding.root.setBackgroundColor(
            colorsProvider.colors().backgroundColor
        )

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutResources.chatInput, this)
        var id = ViewIdResources.barrier
        // The barrier and spacer only have to exist and are not kept in the binding. id always
        // holds the last lookup, so the exception names the first missing view.
        if (ViewBindings.findChildViewById<Barrier>(this, id) != null) {
            id = ViewIdResources.spacer
            if (ViewBindings.findChildViewById<Space>(this, id) != null) {
                id = ViewIdResources.pickAttachmentButton
                val pickAttachmentButton = ViewBindings.findChildViewById<PriledexVectorView>(this, id)
                if (pickAttachmentButton != null) {
                    id = ViewIdResources.sendTextButton
                    val sendTextButton = ViewBindings.findChildViewById<PriledexVectorView>(this, id)
                    if (sendTextButton != null) {
                        id = ViewIdResources.editText
                        val editText = ViewBindings.findChildViewById<EditText>(this, id)
                        if (editText != null) {
                            id = ViewIdResources.divider
                            val divider = ViewBindings.findChildViewById<View>(this, id)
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
        binding.sendTextButton.setFillColorType(
            colorsProvider.colors().sendTextButtonColor
        )
        binding.pickAttachmentButton.setFillColorType(
            ColorType.SingleColor(
                colorsProvider.colors().sendAttachmentButtonColor
            )
        )
    }

    private fun setupTextInput() = binding.editText.run {
        hint = stringsProvider.strings().newMessageHint
        setHintTextColor(colorsProvider.colors().newMessageHintTextColor)
        setTextColor(colorsProvider.colors().newMessageTextColor)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the clear after sending, so the buttons and the
                // callback always see the current text.
                val string = s.toString()
                updateButtonsVisibility(string)
                afterTextChanged.invoke(string)
            }
        })

        setOnTouchEventActionUpInsideViewListener {
            onTextInputTouchActionUpInside.invoke()
        }
    }

    private fun setupPickAttachmentButton() = binding.pickAttachmentButton.apply {
        setOnClickListener {
            onPickAttachmentButtonClick.invoke()
        }
        setFillColorType(ColorType.SingleColor(colorsProvider.colors().sendAttachmentButtonColor))
    }

    private fun setupSendButton() = binding.sendTextButton.setOnClickListener {
        val s = binding.editText.text.toString()
        // Blank input is never sent. Clearing the field afterwards fires afterTextChanged with an
        // empty string, which brings the attachment button back.
        if (!s.isBlank()) {
            onSendTextButtonClick(s)
            binding.editText.setText("")
        }
    }

    private fun applyDividerColor() =
        binding.divider.setBackgroundColor(colorsProvider.colors().separatorColor)
}
