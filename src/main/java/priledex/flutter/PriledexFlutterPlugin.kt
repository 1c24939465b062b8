/*
 * Bridges a Flutter method channel to the chat SDK that is reached through SdkFacade on Android.
 * onMethodCall routes each call from Dart by method name to a private handler. That handler reads
 * named arguments, converts them (hex colors, JSON color specs, JWT JSON, Gson-decoded metadata
 * maps) into SDK objects built with the Dsl create blocks, and passes them to SdkFacade. Some
 * handlers answer true at once through replySuccess, while others hand SdkFacade a pair of
 * listeners that answer the pending Result later. The engine hooks register the channel and
 * initialize SdkFacade with the Application, and the activity hooks keep a weak reference to the
 * host Activity, which showChat needs to launch ChatActivity.
 */
package priledex.flutter

import ai.priledex_flutter_sdk.ChatActivity
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import chat.theme.AuthenticationType
import chat.theme.Background
import chat.theme.ConsultantNameMode
import chat.theme.ErrorListener
import chat.theme.SdkFacade
import chat.theme.SuccessListener
import chat.theme.PriledexConfigurationDsl
import chat.theme.PriledexLayoutConfigurationDsl
import chat.theme.PriledexMetadataDsl
import chat.theme.PriledexStringsDsl
import chat.theme.PriledexWidgetConfigurationDsl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.ref.WeakReference
import org.json.JSONObject

/** PriledexFlutterPlugin */
class PriledexFlutterPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Assigned in onAttachedToEngine; because it is lateinit, any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel : MethodChannel
    /**
     * Holds the current host Activity while one is attached and is null otherwise. The weak
     * reference lets a destroyed Activity be garbage collected, in which case get() returns null
     * and showChat replies with an error.
     */
    private var activityReference: WeakReference<Activity>? = null
    /**
     * One shared Gson instance, used only by setMetadata to decode extraParams.
     */
    private val gson = Gson()

    // Captures the generic map type for Gson deserialization
    private class MetadataTypeToken : TypeToken<MutableMap<String, Any?>>()

    /**
     * The channel name must match the one used on the Dart side, or calls never arrive here. The
     * application context is cast to Application because SdkFacade.initialize takes one, and the
     * cast throws ClassCastException if the context is of another type.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "priledex_flutter_sdk")
        channel.setMethodCallHandler(this)
        SdkFacade.initialize(flutterPluginBinding.applicationContext as Application)
    }

    /**
     * Builds an ErrorListener that replies with functionName as the error code and errorMessage as
     * the message. Every caller in this class uses the default, so Dart always sees "Unknown
     * error" rather than any text coming from the SDK.
     */
    private fun errorCallback(result: Result, functionName: String, errorMessage: String = "Unknown error") =
        ErrorListener { replyError(result, functionName, errorMessage) }

    /**
     * Builds a SuccessListener that completes the call with data, which every caller here leaves
     * at true. A Flutter Result may be answered only once, so the reply relies on SdkFacade
     * invoking just one side of each listener pair.
     */
    private fun successCallback(result: Result, data: Any = true) =
        SuccessListener { result.success(data) }

    /**
     * Dispatches on the method name sent from Dart, and each branch takes over the Result and must
     * answer it, either directly or through listeners. Unknown names get notImplemented, which the
     * Dart side receives as a MissingPluginException.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "disableNotifications" -> {
                disableNotifications(result)
            }
            "clearAnonymousSession" -> {
                clearAnonymousSession(call, result)
            }
            "colors" -> {
                configureColors(call, result)
            }
            "localization" -> {
                setLocalization(call, result)
            }
            "setLayoutConfiguration" -> {
                setLayoutConfiguration(call, result)
            }
            "metadata" -> {
                setMetadata(call, result)
            }
            "setContext" -> {
                setContext(call, result)
            }
            "showChat" -> {
                showChat(result)
            }
            "initError" -> {
                reportInitError(call, result)
            }
            "enableNotifications" -> {
                enableNotifications(call, result)
            }
            "configuration" -> {
                configure(call, result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    private fun clearAnonymousSession(call: MethodCall, result: Result) {
        // instanceId is required: when Dart omits it or sends null, !! throws NullPointerException
        // before SdkFacade is reached. Otherwise the reply comes later from the listeners, with
        // onClearAnonymousSession as the error code.
        val instanceId = call.argument<String>("instanceId")!!
        SdkFacade.clearAnonymousSession(instanceId, errorCallback(result, "onClearAnonymousSession"), successCallback(result))
    }

    /**
     * Reads every color by its argument name. An absent key yields null, which is passed through
     * to the scheme unchanged.
     */
    private fun configureColors(call: MethodCall, result: Result) {
        // Plain colors go through parseColorHex, so a malformed string throws
        // IllegalArgumentException from Color.parseColor and aborts the whole call before
        // setColorScheme runs.
        val messageStatusSendingErrorColor = parseColorHex(call.argument("messageStatusSendingErrorColor"))
        val messageStatusDeliveredColor = parseColorHex(call.argument("messageStatusDeliveredColor"))
        // Four fields (sent and incoming message backgrounds, the incoming file icon and the send
        // text button) take a JSON spec through parseColorSpec instead, and a bad spec quietly
        // becomes null rather than throwing.
        val sentMessageBackgroundColor = parseColorSpec(call.argument("sentMessageBackgroundColor"))
        val sentMessageContentsColor = parseColorHex(call.argument("sentMessageContentsColor"))
        val sentMessageImageUploadLoadingColor = parseColorHex(call.argument("sentMessageImageUploadLoadingColor"))
        val sentMessageVideoUploadLoadingColor = parseColorHex(call.argument("sentMessageVideoUploadLoadingColor"))
        val sentMessageImagePlaceholderLoadingColor = parseColorHex(call.argument("sentMessageImagePlaceholderLoadingColor"))
        val sentMessageImagePlaceholderBackgroundColor = parseColorHex(call.argument("sentMessageImagePlaceholderBackgroundColor"))
        val sentMessageLinksColor = parseColorHex(call.argument("sentMessageLinksColor"))
        val incomingMessageBackgroundColor = parseColorSpec(call.argument("incomingMessageBackgroundColor"))
        val incomingMessagePrimaryTextColor = parseColorHex(call.argument("incomingMessagePrimaryTextColor"))
        val incomingMessageSecondaryTextColor = parseColorHex(call.argument("incomingMessageSecondaryTextColor"))
        val incomingMessageFileIconColor = parseColorSpec(call.argument("incomingMessageFileIconColor"))
        val incomingMessageFileDownloadSuccessIconColor = parseColorHex(call.argument("incomingMessageFileDownloadSuccessIconColor"))
        val incomingMessageDownloadFileIconColor = parseColorHex(call.argument("incomingMessageDownloadFileIconColor"))
        val incomingMessageDownloadFileLoadingColor = parseColorHex(call.argument("incomingMessageDownloadFileLoadingColor"))
        val incomingMessageImagePlaceholderLoadingColor = parseColorHex(call.argument("incomingMessageImagePlaceholderLoadingColor"))
        val incomingMessageImagePlaceholderBackgroundColor = parseColorHex(call.argument("incomingMessageImagePlaceholderBackgroundColor"))
        val incomingMessageLinksColor = parseColorHex(call.argument("incomingMessageLinksColor"))
        val backgroundColor = parseColorHex(call.argument("backgroundColor"))
        val newMessageTextColor = parseColorHex(call.argument("newMessageTextColor"))
        val newMessageHintTextColor = parseColorHex(call.argument("newMessageHintTextColor"))
        val sendAttachmentButtonColor = parseColorHex(call.argument("sendAttachmentButtonColor"))
        val sendTextButtonColor = parseColorSpec(call.argument("sendTextButtonColor"))
        val separatorColor = parseColorHex(call.argument("separatorColor"))
        val chatMessagesLoadingColor = parseColorHex(call.argument("chatMessagesLoadingColor"))
        val quickButtonBackgroundColor = parseColorHex(call.argument("quickButtonBackgroundColor"))
        val quickButtonTextColor = parseColorHex(call.argument("quickButtonTextColor"))
        val quickButtonPressedStrokeColor = parseColorHex(call.argument("quickButtonPressedStrokeColor"))
        val actionButtonBackgroundColor = parseColorHex(call.argument("actionButtonBackgroundColor"))
        val actionButtonBackgroundPressedColor = parseColorHex(call.argument("actionButtonBackgroundPressedColor"))
        val actionButtonTextColor = parseColorHex(call.argument("actionButtonTextColor"))
        val videoThumbnailPlaceholderColor = parseColorHex(call.argument("videoThumbnailPlaceholderColor"))
        val notificationErrorContentsColor = parseColorHex(call.argument("notificationErrorContentsColor"))
        val notificationErrorBackgroundColor = parseColorHex(call.argument("notificationErrorBackgroundColor"))
        val notificationSuccessContentsColor = parseColorHex(call.argument("notificationSuccessContentsColor"))
        val notificationSuccessBackgroundColor = parseColorHex(call.argument("notificationSuccessBackgroundColor"))
        val priledexLogoButtonBackgroundPressedColor = parseColorHex(call.argument("priledexLogoButtonBackgroundPressedColor"))
        val priledexLogoButtonPressedStrokeColor = parseColorHex(call.argument("priledexLogoButtonPressedStrokeColor"))
        val playVideoButtonBackgroundColor = parseColorHex(call.argument("playVideoButtonBackgroundColor"))
        val playVideoButtonBackgroundPressedColor = parseColorHex(call.argument("playVideoButtonBackgroundPressedColor"))
        val playVideoButtonPlayIconColor = parseColorHex(call.argument("playVideoButtonPlayIconColor"))
        val messageStatusReadColor = parseColorHex(call.argument("messageStatusReadColor"))
        val messageAuthorNameTextColor = parseColorHex(call.argument("messageAuthorNameTextColor"))
        val quickButtonBackgroundPressedColor = parseColorHex(call.argument("quickButtonBackgroundPressedColor"))
        val quickButtonStrokeColor = parseColorHex(call.argument("quickButtonStrokeColor"))
        val typingAnimationTintColor = parseColorHex(call.argument("typingAnimationTintColor"))
        val announcementBackgroundColor = parseColorHex(call.argument("announcementBackgroundColor"))
        val announcementStrokeColor = parseColorHex(call.argument("announcementStrokeColor"))
        val announcementTextColor = parseColorHex(call.argument("announcementTextColor"))
        val announcementIconColor = parseColorHex(call.argument("announcementIconColor"))
        val sectionDateTimeTextColor = parseColorHex(call.argument("sectionDateTimeTextColor"))
        val messageDateTimeTextColor = parseColorHex(call.argument("messageDateTimeTextColor"))
        // All values are gathered into locals first and then copied into the builder. The
        // qualified this.x = x form is needed to tell the builder's properties apart from the
        // locals of the same name.
        val colorScheme = PriledexWidgetConfigurationDsl.create {
            this.messageStatusSendingErrorColor = messageStatusSendingErrorColor
            this.messageStatusDeliveredColor = messageStatusDeliveredColor
            this.sentMessageBackgroundColor = sentMessageBackgroundColor
            this.sentMessageContentsColor = sentMessageContentsColor
            this.sentMessageImageUploadLoadingColor = sentMessageImageUploadLoadingColor
            this.sentMessageVideoUploadLoadingColor = sentMessageVideoUploadLoadingColor
            this.sentMessageImagePlaceholderLoadingColor = sentMessageImagePlaceholderLoadingColor
            this.sentMessageImagePlaceholderBackgroundColor = sentMessageImagePlaceholderBackgroundColor
            this.sentMessageLinksColor = sentMessageLinksColor
            this.incomingMessageBackgroundColor = incomingMessageBackgroundColor
            this.incomingMessagePrimaryTextColor = incomingMessagePrimaryTextColor
            this.incomingMessageSecondaryTextColor = incomingMessageSecondaryTextColor
            this.incomingMessageFileIconColor = incomingMessageFileIconColor
            this.incomingMessageFileDownloadSuccessIconColor = incomingMessageFileDownloadSuccessIconColor
            this.incomingMessageDownloadFileIconColor = incomingMessageDownloadFileIconColor
            this.incomingMessageDownloadFileLoadingColor = incomingMessageDownloadFileLoadingColor
            this.incomingMessageImagePlaceholderLoadingColor = incomingMessageImagePlaceholderLoadingColor
            this.incomingMessageImagePlaceholderBackgroundColor = incomingMessageImagePlaceholderBackgroundColor
            this.incomingMessageLinksColor = incomingMessageLinksColor
            this.backgroundColor = backgroundColor
            this.newMessageTextColor = newMessageTextColor
            this.newMessageHintTextColor = newMessageHintTextColor
            this.sendAttachmentButtonColor = sendAttachmentButtonColor
            this.sendTextButtonColor = sendTextButtonColor
            this.separatorColor = separatorColor
            this.chatMessagesLoadingColor = chatMessagesLoadingColor
            this.quickButtonBackgroundColor = quickButtonBackgroundColor
            this.quickButtonTextColor = quickButtonTextColor
            this.quickButtonPressedStrokeColor = quickButtonPressedStrokeColor
            this.actionButtonBackgroundColor = actionButtonBackgroundColor
            this.actionButtonBackgroundPressedColor = actionButtonBackgroundPressedColor
            this.actionButtonTextColor = actionButtonTextColor
            this.videoThumbnailPlaceholderColor = videoThumbnailPlaceholderColor
            this.notificationErrorContentsColor = notificationErrorContentsColor
            this.notificationErrorBackgroundColor = notificationErrorBackgroundColor
            this.notificationSuccessContentsColor = notificationSuccessContentsColor
            this.notificationSuccessBackgroundColor = notificationSuccessBackgroundColor
            this.priledexLogoButtonBackgroundPressedColor = priledexLogoButtonBackgroundPressedColor
            this.priledexLogoButtonPressedStrokeColor = priledexLogoButtonPressedStrokeColor
            this.playVideoButtonBackgroundColor = playVideoButtonBackgroundColor
            this.playVideoButtonBackgroundPressedColor = playVideoButtonBackgroundPressedColor
            this.playVideoButtonPlayIconColor = playVideoButtonPlayIconColor
            this.messageStatusReadColor = messageStatusReadColor
            this.messageAuthorNameTextColor = messageAuthorNameTextColor
            this.quickButtonBackgroundPressedColor = quickButtonBackgroundPressedColor
            this.quickButtonStrokeColor = quickButtonStrokeColor
            this.typingAnimationTintColor = typingAnimationTintColor
            this.announcementBackgroundColor = announcementBackgroundColor
            this.announcementStrokeColor = announcementStrokeColor
            this.announcementTextColor = announcementTextColor
            this.announcementIconColor = announcementIconColor
            this.sectionDateTimeTextColor = sectionDateTimeTextColor
            this.messageDateTimeTextColor = messageDateTimeTextColor
        }
        // Replies true right after setColorScheme returns. No listener is passed, so this reply
        // does not wait on the SDK.
        SdkFacade.setColorScheme(colorScheme)
        replySuccess(result)
    }

    /**
     * Null passes through as null. Otherwise Color.parseColor accepts #RRGGBB or #AARRGGBB and
     * some color names, and an unrecognised string throws. For example, "#FF0000" gives
     * 0xFFFF0000, with alpha set to opaque when it is omitted.
     */
    private fun parseColorHex(hex: String?): Int? =
        hex?.let { Color.parseColor(it) }

    /**
     * Decodes a JSON spec into a Background. {"type":"solid","color":"#00FF00"} gives
     * Background.Solid(0xFF00FF00), and
     * {"type":"gradient","startColor":"#000000","endColor":"#FFFFFF"} gives a Gradient from black
     * to white. Because the body runs inside runCatching, invalid JSON, a missing key, an unknown
     * type or an unparsable color all end as null instead of throwing, unlike parseColorHex.
     */
    private fun parseColorSpec(spec: String?): Background? =
        runCatching {
            // The labelled return leaves only the runCatching lambda, and getOrNull then passes
            // that null on as the function's result.
            if (spec == null) return@runCatching null
            val json = JSONObject(spec)

            // The subject is bound to type so that the else branch can name the unsupported value;
            // the exception it throws is also caught by runCatching.
            when (val type = json.getString("type")) {
                "solid" -> Background.Solid(parseColorHex(json.getString("color"))!!)
                "gradient" -> Background.Gradient(
                    parseColorHex(json.getString("startColor"))!!,
                    parseColorHex(json.getString("endColor"))!!,
                )
                else -> throw IllegalArgumentException("unsupported color type: $type")
            }
        }.getOrNull()

    private fun configure(call: MethodCall, result: Result) {
        // jwt is optional: an absent or null value selects Anonymous authentication below. A value
        // that is present but malformed makes parseSession throw before SdkFacade.configure is
        // called.
        val jwtSession = call.argument<String>("jwt")?.let { parseSession(it) }

        val configuration = PriledexConfigurationDsl.create {
            // instanceId, conversationInitReferral and chatHost are copied as given, nulls
            // included, and nothing here checks them.
            this.instanceId = call.argument<String>("instanceId")
            conversationInitReferral = call.argument<String>("conversationInitReferral")
            this.chatHost = call.argument<String>("chatHost")
            authenticationType = jwtSession ?: AuthenticationType.Anonymous
        }

        // Replies true as soon as SdkFacade.configure returns, without waiting on any listener.
        SdkFacade.configure(configuration)
        replySuccess(result)
    }

    /**
     * Expects a JSON object string with userId, conversationId and token, such as
     * {"userId":"u1","conversationId":"c1","token":"t"}. getString throws JSONException for any
     * missing key, and extra keys are ignored.
     */
    private fun parseSession(jwt: String): AuthenticationType.JwtToken? {
        val json = JSONObject(jwt)
        return AuthenticationType.JwtToken(
            userId = json.getString("userId"),
            conversationId = json.getString("conversationId"),
            token = json.getString("token"),
        )
    }

    private fun disableNotifications(result: Result) {
        // The reply arrives later from the listeners, with onDisableNotifications as the error
        // code.
        SdkFacade.disableNotifications(
            errorListener = errorCallback(result, "onDisableNotifications"),
            successListener = successCallback(result)
        )
    }

    private fun enableNotifications(call: MethodCall, result: Result) {
        // fcmToken is required, and !! throws when it is missing; the token must come from Dart,
        // since nothing in this class obtains one.
        SdkFacade.enableNotifications(
            fcmToken = call.argument<String>("fcmToken")!!,
            errorListener = errorCallback(result, "onEnableNotifications"),
            successListener = successCallback(result)
        )
    }

    private fun reportInitError(call: MethodCall, result: Result) {
        // The call argument is not read, and only an error listener is handed to SdkFacade. Dart's
        // Result is therefore answered only through that listener, with onInitializationError as
        // the error code.
        SdkFacade.reportInitError(errorCallback(result, "onInitializationError"))
    }
    
    private fun setLayoutConfiguration(call: MethodCall, result: Result) {
        // The value is read as Any and cast with as?, so a non-string value, an unknown string or
        // an absent key all map to null rather than throwing. For example, "firstName" becomes
        // FIRST_NAME.
        val consultantNameMode = when (call.argument<Any>("consultantNameMode") as? String) {
            "fullName" -> ConsultantNameMode.FULL_NAME
            "firstName" -> ConsultantNameMode.FIRST_NAME
            "hidden" -> ConsultantNameMode.HIDDEN
            else -> null
        }

        SdkFacade.setLayoutConfiguration(
            PriledexLayoutConfigurationDsl.create {
                // showConsultantAvatar stays null when the key is absent, and the null is passed
                // on as is.
                this.showConsultantAvatar = call.argument<Boolean>("showConsultantAvatar")
                this.consultantNameMode = consultantNameMode
            }
        )

        // Replies true without waiting on the SDK, as the color and configuration handlers do.
        replySuccess(result)
    }

    private fun setLocalization(call: MethodCall, result: Result) {
        SdkFacade.setStrings(
            PriledexStringsDsl.create {
                // Each string is read under the same name as its builder property, and absent keys
                // stay null.
                newMessageHint = call.argument<String>("newMessageHint")
                messageStatusDelivered = call.argument<String>("messageStatusDelivered")
                messageStatusRead = call.argument<String>("messageStatusRead")
                messageStatusSendingErrorMessage = call.argument<String>("messageStatusSendingErrorMessage")
                messageStatusSendingErrorTryAgain = call.argument<String>("messageStatusSendingErrorTryAgain")
                readAndWriteStoragePermissionAlertTitle = call.argument<String>("readAndWriteStoragePermissionAlertTitle")
                readAndWriteStoragePermissionAlertMessage = call.argument<String>("readAndWriteStoragePermissionAlertMessage")
                readAndWriteStoragePermissionAlertPositiveButton = call.argument<String>("readAndWriteStoragePermissionAlertPositiveButton")
                readAndWriteStoragePermissionAlertNegativeButton = call.argument<String>("readAndWriteStoragePermissionAlertNegativeButton")
                attachmentPlaceholderName = call.argument<String>("attachmentPlaceholderName")
                attachmentFileMaxSizeExceededErrorMessage = call.argument<String>("attachmentFileMaxSizeExceededErrorMessage")
                couldNotOpenFileErrorMessage = call.argument<String>("couldNotOpenFileErrorMessage")
                chatConnectionErrorMessage = call.argument<String>("chatConnectionErrorMessage")
                chatConnectionRestoredMessage = call.argument<String>("chatConnectionRestoredMessage")
                chatHistoryDownloadErrorMessage = call.argument<String>("chatHistoryDownloadErrorMessage")
                couldNotOpenWebBrowserErrorMessage = call.argument<String>("couldNotOpenWebBrowserErrorMessage")
                unexpectedErrorMessage = call.argument<String>("unexpectedErrorMessage")
                fileDownloadErrorMessage = call.argument<String>("fileDownloadErrorMessage")
            }
        )
        // Replied immediately; setStrings is given no listeners.
        replySuccess(result)
    }

    private fun setMetadata(call: MethodCall, result: Result) {
        // extraParams is a JSON object string that Gson decodes into a map. For example,
        // {"plan":"pro","seats":3} gives plan to "pro" and seats to 3.0, because Gson reads
        // untyped numbers as Double. Invalid JSON is caught by runCatching and becomes null, and a
        // key sent with a null value also gives null, because Gson returns null for null input.
        val extraParams = if (call.hasArgument("extraParams")) {
            run {
                runCatching {
                    val paramsString = call.argument<String>("extraParams")
                    gson.fromJson<MutableMap<String, Any?>>(paramsString, MetadataTypeToken().type)
                }
            }.getOrNull()
        } else {
            // Without the key, extraParams is left null in the metadata.
            null
        }

        // Unlike the color, string and layout setters, metadata is applied through listeners, so
        // the reply waits for the SDK and uses onMetadata as the error code.
        SdkFacade.setMetadata(
            metadata = PriledexMetadataDsl.create {
                firstName = call.argument<String>("firstName")
                lastName = call.argument<String>("lastName")
                name = call.argument<String>("name")
                locale = call.argument<String>("locale")
                timeZone = call.argument<String>("timeZone")
                phoneNumber = call.argument<String>("phoneNumber")
                email = call.argument<String>("email")
                this.extraParams = extraParams
            },
            errorCallback = errorCallback(result, "onMetadata"),
            successCallback = successCallback(result)
        )
    }

    private fun setContext(call: MethodCall, result: Result) {
        // contextId is required; a missing value throws at the !! before SdkFacade is called.
        SdkFacade.setContext(
            contextId = call.argument<String>("contextId")!!,
            errorListener = errorCallback(result, "onSetContext"),
            successListener = successCallback(result)
        )
    }

    /**
     * Used by the handlers that apply settings without listeners, and always answers true.
     */
    private fun replySuccess(result: Result) = result.success(true)
    /**
     * Sends functionName as the error code, errorMessage as the message and an empty string as
     * details.
     */
    private fun replyError(result: Result, functionName: String, errorMessage: String) = result.error(functionName, errorMessage, "")

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed. SdkFacade stays initialized and channel stays assigned, so
        // a later onAttachedToEngine on this instance creates a new channel and calls initialize
        // again.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Replaces any earlier reference. onReattachedToActivityForConfigChanges also reaches this
        // method, so it refreshes the reference after a configuration change.
        activityReference = WeakReference(binding.activity)
    }

    private fun showChat(result: Result) {
        // Launches ChatActivity from the attached Activity. If no Activity is attached or it has
        // been collected, this replies with onShowChat as the error code.
        val activity = activityReference?.get()
        if (activity == null) {
            replyError(result, "onShowChat", "activity is null")
        } else {
            val intent = Intent(activity, ChatActivity::class.java)
            activity.startActivity(intent)
            // Success is replied as soon as startActivity returns, not when the chat screen
            // becomes visible.
            replySuccess(result)
        }
    }

    /**
     * Left empty, so during a configuration change the old weak reference is kept until
     * reattachment replaces it. A showChat call in between may still reach the old Activity or
     * find that it has been collected.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        // Clears and drops the reference, so showChat reports an error until another Activity
        // attaches.
        activityReference?.clear()
        activityReference = null
    }
}
