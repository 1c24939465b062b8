/*
 * Hosts the chat screen: it wires the message list, input view, logo and notification bar to the
 * view model and turns the view model's flows into UI changes and platform intents. Setup runs in
 * two steps: initViewListeners builds the RecyclerView, its scroll listeners, the data observer
 * and the input-height listener, and onViewReady starts the flow collectors. Permission results
 * and picked files come back through the request codes in the companion object and are handed on
 * to the view model. onDestroyView detaches everything that initViewListeners attached before the
 * view is released.
 */
package app.chat

import app.chat.view.accent
import app.chat.view.background
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.FragmentChatBinding
import app.base.BindingFragment
import app.base.launchWithProgress
import app.core.ChatLogger
import chat.theme.SdkFacade
import app.dialog.DialogType
import app.file.UriConverter
import app.flow.receiveAsFlow as asEventFlow
import app.flow.launchCollect
import app.flow.sendUnit
import app.gallery.ImageGalleryDialogFragment
import app.ui.BottomReachedScrollListener
import app.view.FirstItemObserver
import app.ui.FirstVisibleItemListener
import app.ui.LastVisibleItemListener
import app.ui.SnapToEdgeSmoothScroller
import app.ui.setVisible
import chat.adapter.ChatAdapter
import chat.model.ChatError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * The message list and input view must stay bound whenever chatAdapter, scrollToLastMessage or
 * requireBinding are used, because those members read the binding directly.
 */
internal class ChatFragment : BindingFragment<ChatViewModel, FragmentChatBinding>() {

    /**
     * Created through the view model's own factory and scoped to this fragment, so it outlives the
     * view and keeps pending state such as pendingFileEvent across view recreation.
     */
    private val viewModel by viewModels<ChatViewModel> { ChatViewModel.factory }

    /**
     * Each of the three SDK dependencies is read from SdkFacade on first use, not when the
     * fragment is constructed.
     */
    private val dialogFactory by lazy {
        SdkFacade.dependencies.alertDialogFactory
    }

    private val themeConfig by lazy {
        SdkFacade.dependencies.colorsProvider
    }

    private val uiStrings by lazy {
        SdkFacade.dependencies.stringsProvider
    }

    /**
     * Kept so that onDestroyView can remove the layout listener from the input view.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Kept so that onDestroyView can unregister the observer from the adapter before the adapter
     * is dropped.
     */
    private var firstItemObserver: FirstItemObserver? = null

    companion object {
        /**
         * Matched in onRequestPermissionsResult; any other request code there is ignored.
         */
        private const val PERMISSION_REQUEST_STORAGE_PERMISSION = 19283
        /**
         * Matched in onActivityResult together with RESULT_OK; any other code or result is
         * ignored.
         */
        private const val SELECT_FILE_REQUEST_CODE = 19284
    }

    override val bindingInflater = ChatFragmentBindingInflater
    /**
     * When the keyboard opens, a scroll event is sent, and the collector in onViewReady answers it
     * with scrollToLastMessage. When the keyboard closes, focus leaves the input field.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            chatViewModel.scrollEvents.sendUnit()
         } else {
            binding?.inputView?.clearFocus()
        }
    }

    override val stateHolder get() = chatViewModel

    internal val requireBinding get() = binding

    /**
     * Each collector is started through collectFlow, so it runs only while the view is resumed and
     * restarts on each resume. The state-based ones then reapply the latest value at once.
     */
    override fun onViewReady() {
        // Only isLoading drives initialLoadingView: each of its values decides the view's
        // visibility.
        chatViewModel.isLoading.asStateFlow().collectFlow(this) { requireBinding.initialLoadingView.setVisible(it) }
        chatViewModel.messages.asStateFlow().collectFlow(this) { chatAdapter.submitList(it) }
        // Hidden hides the bar; Visible hands the notification to the bar's bind method.
        chatViewModel.notificationState.asStateFlow().collectFlow(this) { state ->
            when (state) {
                ChatViewModel.NotificationState.Hidden -> requireBinding.notificationBar.setVisible(false)
                is ChatViewModel.NotificationState.Visible -> requireBinding.notificationBar.bind(state.notification)
            }
        }
        chatViewModel.isLogoVisible.asStateFlow().collectFlow(this) { requireBinding.priledexLogoView.setVisible(it) }
        // Action events go to handleNavigation, which maps each event kind to an intent or a
        // dialog.
        chatViewModel.actionEvents.asEventFlow().collectFlow(this, ::handleNavigation)
        // Each event here requests both storage permissions; the answer arrives in
        // onRequestPermissionsResult under PERMISSION_REQUEST_STORAGE_PERMISSION.
        chatViewModel.navigationEvents.asEventFlow().collectFlow(this) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ),
                PERMISSION_REQUEST_STORAGE_PERMISSION,
            )
        }
        // Sent from onRequestPermissionsResult when storage access is denied and no rationale
        // should be shown; the dialog's dismiss action receives this fragment.
        chatViewModel.fileEvents.asEventFlow().collectFlow(this) {
            dialogFactory.create(
                requireActivity(),
                DismissClickedAction(this),
                DialogType.STORAGE_PERMISSION,
            ).show()
        }
        chatViewModel.toastEvents.asEventFlow().collectFlow(this, ::showToast)
        // The event payload is ignored: every error event shows the same maximum-file-size
        // message.
        chatViewModel.errorEvents.asEventFlow().collectFlow(this) { showToast(uiStrings.strings().attachmentFileMaxSizeExceededErrorMessage) }
        chatViewModel.scrollEvents.asEventFlow().collectFlow(this) { scrollToLastMessage() }
        // On every uiState emission, the scroll waits for the item animator's move duration, or
        // 120 ms when no animator is set, so it starts after moved items have settled. The delayed
        // job runs in the view lifecycle scope and ends with the view.
        chatViewModel.uiState.collectFlow(this) {
            val duration = requireBinding.recyclerView.itemAnimator?.moveDuration ?: 120L

            viewLifecycleOwner.lifecycleScope.launchCollect {
                delay(duration)
                scrollToLastMessage()
            }
        }
    }

    override fun initViewListeners() {
        super.initViewListeners()
        // Logo view
        requireBinding.priledexLogoView.setOnPriledexLogoButtonClick(::onLogoButtonClick)

        // InputView
        requireBinding.inputView.setOnSendTextButtonClick(::onSendTextButtonClick)
        requireBinding.inputView.setOnPickAttachmentButtonClick(::onPickAttachmentButtonClick)
        requireBinding.inputView.setOnTextInputTouchActionUpInside(::onTextInputTouchActionUpInside)
        requireBinding.inputView.setAfterTextChanged(::afterTextChanged)

        // RecyclerView
        var isFirstHeightChange = true
        val recyclerView = requireBinding.recyclerView
        // Tells the RecyclerView that adapter content changes never alter its own size.
        recyclerView.setHasFixedSize(true)
        // The adapter gets only a weak reference, so it does not keep the RecyclerView alive by
        // itself.
        val weakRecyclerView = WeakReference(recyclerView)
        recyclerView.adapter = ChatAdapter(
            weakRecyclerView,
            RetryButtonClickHandler(this),
            QuickButtonClickHandler(this),
            VideoUrlSelectedAction(this),
            ImageUrlSelectedAction(this),
            ActionButtonClickedAction(this),
            FileItemClickedAction(this),
            ItemSelectedAction(this)
        )
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val itemAnimator = recyclerView.itemAnimator
        // With change animations off, an updated item is rebound in place instead of cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        // Passed to BottomReachedScrollListener, which invokes it when the list is scrolled to its
        // bottom.
        val enableAutoScrollAction = EnableAutoScrollLambda(this)

        recyclerView.addOnScrollListener(
            BottomReachedScrollListener(recyclerView, enableAutoScrollAction)
        )

        recyclerView.addOnScrollListener(ChatScrollListener(this))
        // The first insertion jumps straight to the end, later ones scroll smoothly
        val scrollToLatestAction = {
            if (isFirstHeightChange) {
                isFirstHeightChange = false
                requireBinding.recyclerView.scrollToPosition(chatAdapter.currentList.lastIndex)
            } else {
                scrollToLastMessage()
            }
        }
        val adapter = recyclerView.adapter
            ?: error("recycler view adapter must be set before using addOnFirstItemInsertedListener")

        // The observer calls scrollToLatestAction when items are inserted into an empty adapter;
        // the reference is stored for unregistering in onDestroyView.
        FirstItemObserver(adapter, scrollToLatestAction).also {
            adapter.registerAdapterDataObserver(it)
            firstItemObserver = it
        }

        val firstPageSelectedAction = OnFirstPageSelected(this)

        // Each listener gets its own empty holder and reports through its action, one for the
        // first visible item and one for the last.
        recyclerView.addOnScrollListener(FirstVisibleItemListener(recyclerView, Ref.ObjectRef(), firstPageSelectedAction))
        val positionChangedAction = VisiblePositionChangedAction(this)
        recyclerView.addOnScrollListener(LastVisibleItemListener(recyclerView, Ref.ObjectRef(), positionChangedAction))

        // Set background color from theme
        val backgroundColor = themeConfig.colors().background
        requireBinding.contentContainer.setBackgroundColor(backgroundColor)

        // Set loading indicator tint from theme
        val accentColor = themeConfig.colors().accent
        requireBinding.initialLoadingView.indeterminateTintList = ColorStateList.valueOf(accentColor)

        // Notification Bar
        requireBinding.notificationBar.setOnCloseButtonClick(::onCloseButtonClick)

        // Needs the binding's input view, so it runs after the other views are configured.
        registerLayoutListener()
    }

    /**
     * Returns early while a smooth scroll is running, so repeated scroll events do not restart it.
     * Otherwise it targets the adapter's last index, and any failure is logged.
     */
    internal fun scrollToLastMessage(scrollTimeMillis: Int? = null) {
        // The cast relies on the LinearLayoutManager set in initViewListeners.
        val layoutManager = requireBinding.recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.isSmoothScrolling) return

        val recyclerView = requireBinding.recyclerView
        val position = chatAdapter.currentList.lastIndex
        kotlin.runCatching {
            val smoothScroller = SnapToEdgeSmoothScroller(recyclerView.context, position, scrollTimeMillis)
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                ?: error("layout manager must be set before using startSmoothScrollToFirstMessage function")
        }.onFailure(ChatLogger::errorThrowable)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; failures such as a missing
     * dialer app are logged.
     */
    private fun dialPhoneNumber(phoneNumber: String) {
        runCatching {
            startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = "tel:$phoneNumber".toUri()
            })
        }.onFailure(ChatLogger::errorThrowable)
    }

    /**
     * The first layout callback only clears the flag, because its old bounds do not describe an
     * earlier height. After that, a growing input view scrolls the list by the same amount. For
     * example, 100 to 160 px gives diff 60 and scrollBy(0, 60). A shrinking one, say 160 to 100,
     * scrolls by -60 only while the list can still scroll toward its end.
     */
    private fun registerLayoutListener() {
        var isFirstHeightChange = true
        val onLayoutChangeListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            // Keeps the message list in place when the input view changes its height
            kotlin.runCatching {
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (isFirstHeightChange) {
                    isFirstHeightChange = false
                    return@OnLayoutChangeListener
                }
                if (newHeight != oldHeight) {
                    val diff = newHeight - oldHeight
                    if (diff > 0) {
                        binding?.recyclerView?.smoothScrollBy(0, diff)
                    } else {
                        val recyclerView = binding?.recyclerView ?: return@OnLayoutChangeListener
                        if (recyclerView.canScrollVertically(1)) {
                            recyclerView.smoothScrollBy(0, diff)
                        }
                    }
                }
            }.onFailure(
                ChatLogger::warningThrowable)
        }
        // Stored so that onDestroyView can remove this exact listener instance.
        val listener = onLayoutChangeListener
        layoutChangeListener = listener
        binding?.inputView?.addOnLayoutChangeListener(listener)
    }

    /**
     * Casts the adapter set in initViewListeners. After onDestroyView sets the adapter to null,
     * the cast throws, so it must not be read once the view is destroyed.
     */
    internal val chatAdapter: ChatAdapter get() = requireBinding.recyclerView.adapter as ChatAdapter
    internal val chatViewModel get() = viewModel

    // Collects the flow on the view lifecycle while it is resumed
    private fun <T> Flow<T>.collectFlow(fragment: Fragment, action: (T) -> Unit) {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                this@collectFlow.collect { action(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Takes the single data URI first and otherwise the first clip item; runCatching turns
            // a missing or empty clip list into null.
            val url: Uri? =
                data?.data ?: runCatching { data?.clipData?.getItemAt(0)?.uri }.getOrNull()
            if (url != null) {
                // Picks that cannot be converted to a content URI are dropped without a message.
                val contentUri = UriConverter.toContentUri(requireContext(), url.toString())
                if (contentUri != null) {
                    val vm = viewModel
                    // The upload runs through launchWithProgress, and FileSizeCheckedUpload
                    // receives the view model and the converted URI.
                    vm.launchWithProgress(action = { FileSizeCheckedUpload(vm, contentUri).invoke() })
                }
            }
        }
    }

    /**
     * Teardown order matters: the observer is unregistered while the adapter is still attached,
     * and only then are adapter and layout manager cleared. This way the RecyclerView holds no
     * listeners, observer or adapter when super.onDestroyView runs.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.run {
            stopScroll()
            clearOnScrollListeners()
            layoutChangeListener?.let {
                (kotlin.runCatching { binding!!.inputView.removeOnLayoutChangeListener(it) }.onFailure(
                    ChatLogger::warningThrowable
                ))
            }
            firstItemObserver?.let {
                (kotlin.runCatching { adapter?.unregisterAdapterDataObserver(it) })
            }
            firstItemObserver = null
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    /**
     * Both granted permissions finish a pending download: only a DownloadOrOpenFile event triggers
     * downloadFile, but pendingFileEvent is cleared after any full grant. A denial where no
     * rationale should be shown, as the platform reports after the user has blocked further
     * prompts, shows the storage permission dialog. A denial with rationale does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_STORAGE_PERMISSION -> {
                // An empty grantResults array, as when the request is interrupted, is no grant.
                val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                val shouldShowRationale = permissions.any { shouldShowRequestPermissionRationale(it) }
                if (allGranted) {
                    val vm = viewModel
                    val pendingEvent = vm.pendingFileEvent
                    if (pendingEvent is ChatViewModel.FileEvent.DownloadOrOpenFile) {
                        val fileId = pendingEvent.fileId
                        vm.launchWithProgress(action = { vm.downloadFile(fileId) })
                    }
                    vm.pendingFileEvent = null
                } else if (!shouldShowRationale) {
                    chatViewModel.fileEvents.sendUnit()
                }
            }
        }
    }

    /**
     * Every branch that starts an activity is wrapped in runCatching, so a missing handler app is
     * logged, or reported through errorHandler, and never thrown.
     */
    private fun handleNavigation(event: ChatViewModel.NavigationEvent) {
        when (event) {
            // A package URI built from this app's package name opens this app's details page in
            // system settings.
            ChatViewModel.NavigationEvent.AppSettings -> requireActivity().apply {
                runCatching {
                    val uri = Uri.fromParts("package", packageName, null)
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = uri
                    }
                    startActivity(settingsIntent)
                }.onFailure(ChatLogger::errorThrowable)
            }

            is ChatViewModel.NavigationEvent.PhoneApp -> dialPhoneNumber(event.phoneNumber)
            is ChatViewModel.NavigationEvent.FilePreviewApp -> {
                // The read-URI grant lets the viewer app open the content URI. If no viewer can
                // start, the user gets COULD_NOT_OPEN_FILE_ERROR and the error is logged.
                kotlin.runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(event.contentUri.stringValue.toUri(), event.mimeType)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    })
                }.recover {
                    chatViewModel.errorHandler.handle(ChatError.COULD_NOT_OPEN_FILE_ERROR)
                    ChatLogger.errorThrowable(it)
                }
            }

            is ChatViewModel.NavigationEvent.VideoApp ->
                runCatching {
                    // The first attempt asks for a video handler. On failure, the same URL is
                    // opened without a type so any app that takes the link can open it, and only
                    // if that fails too is the browser error reported. The first failure is logged
                    // in either case.
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(event.url.toUri(), "video/*")
                    })
                }.recover {
                    kotlin.runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = event.url.toUri()
                        })
                    }.onFailure { error ->
                        chatViewModel.errorHandler.handle(ChatError.COULD_NOT_OPEN_WEB_BROWSER_ERROR)
                        ChatLogger.errorThrowable(error)
                    }
                    ChatLogger.errorThrowable(it)
                }

            is ChatViewModel.NavigationEvent.Gallery -> {
                // The tag check stops repeated taps from stacking a second gallery dialog over one
                // that is already shown.
                val fragmentManager = childFragmentManager
                val fragment = ImageGalleryDialogFragment()
                fragment.apply {
                    arguments = Bundle().apply {
                        putString("EXTRA_IMAGE_URL", event.imageUrl)
                    }
                }
                if (fragmentManager.findFragmentByTag("GALLERY_DIALOG_FRAGMENT") != null) return

                fragment.show(fragmentManager, "GALLERY_DIALOG_FRAGMENT")
            }

            is ChatViewModel.NavigationEvent.WebBrowser ->
                kotlin.runCatching {
                    // If no app can open the link, COULD_NOT_OPEN_WEB_BROWSER_ERROR goes to
                    // errorHandler and the error is logged.
                    val url = event.url
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = url.toUri()
                    })
                }.recover {
                    chatViewModel.errorHandler.handle(ChatError.COULD_NOT_OPEN_WEB_BROWSER_ERROR)
                    ChatLogger.errorThrowable(it)
                }

            is ChatViewModel.NavigationEvent.AttachmentPicker -> {
                kotlin.runCatching {
                    startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, event.rawMimeTypes.toTypedArray()) // needed for mime types filter
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    }, SELECT_FILE_REQUEST_CODE)
                }.onFailure(ChatLogger::errorThrowable)
            }

            // With no attached activity, activity is null and nothing is finished.
            ChatViewModel.NavigationEvent.CloseChat -> activity?.finish()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each handler builds a new action object with this fragment on every call, except the input
     * touch, which goes straight to the view model.
     */
    private fun onLogoButtonClick() = OpenWebsiteAction(this).invoke()
    private fun onSendTextButtonClick(text: String) = SendTextLambda(this).invoke(text)
    private fun onPickAttachmentButtonClick() = AllowedMimeTypesLoader(this).invoke()
    private fun onTextInputTouchActionUpInside() = chatViewModel.inputTouched()
    private fun afterTextChanged(text: String) = InputTextHandler(this).invoke(text)
    private fun onCloseButtonClick() = CancelJobAndResetLambda(this).invoke()
}
