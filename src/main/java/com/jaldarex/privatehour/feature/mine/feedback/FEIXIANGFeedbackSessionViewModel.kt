/*
 * Drives one feedback session on the main thread through viewModelScope. fetchMessage loads the
 * messages of a problem type and remembers that type for later picture sends. send and
 * savePicMessage emit a sending event, save through the repository and pass the outcome to
 * FeedbackMessageAction. Picked pictures go from the picker result through pickedUris to
 * addPicMessage, which shows them in state, copies each one with upload and hands the file URI to
 * FeedbackPicSender.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jaldarex.privatehour.bean.FeedbackEvidenceItemBean
import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.bean.Message
import com.jaldarex.privatehour.bean.ParamQueryMessageByIssueType
import com.jaldarex.privatehour.bean.ParamSessionMessage
import com.jaldarex.privatehour.repo.RemoteRepository
import com.jaldarex.privatehour.utils.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume
import com.jaldarex.privatehour.feature.mine.feedback.SendingState as SendingEvent

/**
 * One feedback session: the messages of a problem type, sending text and pictures. messages only
 * grows by what the server accepted; event carries the send states to FeedbackCallback(kind 1).
 */
class FEIXIANGFeedbackSessionViewModel(private val repository: RemoteRepository) : ViewModel() {

    /**
     * fetchMessage replaces the whole list; a failed fetch is only printed and leaves the old
     * list.
     */
    @JvmField
    val messages = MutableLiveData<List<Message>>(listOf())

    /**
     * Holds the pictures being sent, for the UI to show until the whole batch finishes.
     */
    private val _state = MutableLiveData<SendingState>(SendingState.None)
    val state: LiveData<SendingState> = _state

    /**
     * Starts at FeedbackIdleState.Instance and is written only through updateState.
     */
    private val _event = MutableLiveData<FeedbackEvent>(FeedbackIdleState.Instance)
    val event: LiveData<FeedbackEvent> = _event

    /**
     * Set by fetchMessage and used by addPicMessage; stays NONE until a session is fetched.
     */
    private var problemType = FeedbackProblemType.NONE

    /** Pictures picked but not yet sent, or none. */
    sealed class SendingState {
        object None : SendingState()
        class SelectedImages(val images: List<FeedbackEvidenceItemBean>) : SendingState()
    }

    fun updateState(event: FeedbackEvent) {
        // Sets the value at once on the main thread, so observers see it synchronously, and posts
        // it from any other thread, where setting would throw.
        if (Looper.myLooper() == Looper.getMainLooper()) _event.value = event else _event.postValue(event)
    }

    fun fetchMessage(type: FeedbackProblemType) {
        problemType = type
        viewModelScope.launch {
            try {
                messages.value = repository.fetchMessageByIssueType(ParamQueryMessageByIssueType(type.id))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Blank text is not sent. */
    fun send(problemTypeId: Int, text: String) {
        // Whitespace-only text also returns; the time stamp is taken before saving.
        if (text.isBlank()) return
        val message = Message(TYPE_TEXT, text, null, System.currentTimeMillis())
        // SendingEvent is the package-level SendingState imported under another name, not the
        // nested class above.
        updateState(SendingEvent(message))
        viewModelScope.launch {
            val saved = save(problemTypeId, message)
            // The saved flag picks the code passed on: 4 when the repository saved the message, 0
            // when it did not.
            FeedbackMessageAction(this@FEIXIANGFeedbackSessionViewModel, message, if (saved) 4 else 0).invoke()
        }
    }

    fun selectFromAlbum(
        fragment: Fragment,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        activityLauncher: ActivityResultLauncher<Intent>,
    ) {
        // Android 13 and later read images with READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            selectFromGallery(activityLauncher)
        } else {
            // This call only requests the permission; it does not open the picker.
            permissionLauncher.launch(arrayOf(permission))
        }
    }

    fun selectFromGallery(launcher: ActivityResultLauncher<Intent>) {
        // ACTION_PICK_IMAGES is the system photo picker on Android 13 and later; older versions
        // use ACTION_PICK filtered to images.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Intent(MediaStore.ACTION_PICK_IMAGES)
        else Intent(Intent.ACTION_PICK).setType("image/*")
        launcher.launch(intent)
    }

    /**
     * Both result handlers do the same work and differ only in name.
     */
    fun selectFromGallery(result: ActivityResult) = addPicMessage(pickedUris(result))

    fun selectViaPhotoPicker(result: ActivityResult) = addPicMessage(pickedUris(result))

    private fun pickedUris(result: ActivityResult): List<Uri> {
        val data = result.data ?: return listOf()
        val clip = data.clipData
        // A multi-selection arrives as clipData, so three picked items give three URIs; otherwise
        // the result is the single data URI, or an empty list if there is none.
        if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        return listOfNotNull(data.data)
    }

    /** Shows the picked pictures while each is uploaded and then sent as a picture message. */
    private fun addPicMessage(uris: List<Uri>) {
        // An empty selection leaves state untouched.
        if (uris.isEmpty()) return
        _state.value = SendingState.SelectedImages(uris.map { FeedbackEvidenceItemBean(it, FeedbackEvidenceItemBean.EvidenceType.IMAGE) })
        viewModelScope.launch {
            // Pictures go one at a time. A failed one emits FailedState with its source URI, and
            // the loop continues with the next.
            for (uri in uris) {
                try {
                    FeedbackPicSender(this@FEIXIANGFeedbackSessionViewModel, problemType).invoke(upload(uri))
                } catch (e: Exception) {
                    updateState(FailedState(Message(TYPE_PICTURE, null, uri.toString(), System.currentTimeMillis())))
                }
            }
            // Reset after the last picture, whether or not any of them succeeded.
            _state.value = SendingState.None
        }
    }

    fun savePicMessage(message: Message, type: FeedbackProblemType) {
        updateState(SendingEvent(message))
        viewModelScope.launch {
            // The code is 2 when the picture message is saved and 1 when it is not.
            FeedbackMessageAction(this@FEIXIANGFeedbackSessionViewModel, message, if (save(type.id, message)) 2 else 1).invoke()
        }
    }

    /**
     * Any exception is printed and counts as not saved.
     */
    private suspend fun save(issueType: Int, message: Message) = try {
        repository.saveMessage(ParamSessionMessage(issueType, message.type, message.content, message.imageUrl, message.time))
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * There is no upload endpoint: a picture is kept in the app's own files and its file url is
     * what the message carries.
     */
    private suspend fun upload(uri: Uri): String = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so the file copy stays off the main thread.
        suspendCancellableCoroutine { continuation ->
            val context = AppContext.get()
            // Each picture gets filesDir/feedback/<millis>.jpg, with the .jpg extension whatever
            // the source type.
            val file = File(File(context.filesDir, "feedback").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
            val copied = runCatching {
                // A null stream fails the !! and counts as a failed copy, like any read or write
                // error.
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            // On success the message carries the file URI string of the copy; on failure the
            // continuation goes to ResumeWithFailure.
            if (copied) continuation.resume(Uri.fromFile(file).toString()) else ResumeWithFailure(continuation).invoke()
        }
    }

    companion object {
        /**
         * toFEIXIANGChatDataBean treats exactly these two types as the user's own messages, and
         * any other type renders as a reply.
         */
        const val TYPE_TEXT = 1
        const val TYPE_PICTURE = 3

        /**
         * Builds the view model with the shared RemoteRepository instance.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer { FEIXIANGFeedbackSessionViewModel(RemoteRepository.getInstance()) }
        }
    }
}
