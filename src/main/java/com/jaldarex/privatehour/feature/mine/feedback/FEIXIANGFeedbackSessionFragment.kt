/*
 * Shows a chat-style session for one problem type, read from the fragment arguments, and lets the
 * user send text or pick images through the view model. onCreateView inflates the binding, wires
 * the buttons and starts observing the view model's message, event and state LiveData, with the
 * view lifecycle as owner. Picking images goes from the more button to selectFromAlbum, which
 * receives both launchers. The permission result then leads to selectFromGallery, and the activity
 * result goes back to the view model. The binding is cleared in onDestroyView, so code that runs
 * late reads it through a null check.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.jaldarex.privatehour.adapter.FEIXIANGChatAdapter
import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.databinding.FragmentFeedbackSessionBinding

class FEIXIANGFeedbackSessionFragment : Fragment() {
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
   */
  var binding: FragmentFeedbackSessionBinding? = null
  private val viewModel: FEIXIANGFeedbackSessionViewModel by viewModels { FEIXIANGFeedbackSessionViewModel.FACTORY }
  val adapter: FEIXIANGChatAdapter by lazy { FEIXIANGChatAdapter() }
  /**
   * Stays NONE until onCreateView resolves it from the arguments.
   */
  var problemType: FeedbackProblemType = FeedbackProblemType.NONE

  /**
   * Registered as a field so registration happens before the fragment is created, as the Activity
   * Result API requires.
   */
  private val activityLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) {
      // The same result goes to a different view model handler by SDK level: TIRAMISU and later go
      // to selectViaPhotoPicker.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        viewModel.selectViaPhotoPicker(it)
      } else {
        viewModel.selectFromGallery(it)
      }
    }

  @JvmField
  val permissionLauncher: ActivityResultLauncher<Array<String>> =
    registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions(),
    ) { result: Map<String, Boolean> ->
      if (result[Manifest.permission.READ_MEDIA_IMAGES] == true) {
        viewModel.selectFromGallery(activityLauncher)
      } else {
        result.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false).takeIf { it }
          ?.let {
            viewModel.selectFromGallery(activityLauncher)
          }
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        handleBack()
      }
    })
    binding = FragmentFeedbackSessionBinding.inflate(inflater, container, false)
    // A missing key reads as 0 and null arguments match nothing, so an unmatched id falls back to
    // NONE.
    problemType = FeedbackProblemType.entries.find {
      it.id == arguments?.getInt("problem_type_flag")
    } ?: FeedbackProblemType.NONE
    Log.d("FeedbackSessionFragment", "onCreateView() called with: problemType = $problemType")
    binding!!.run {
      toolbar.setOnClickListener {
        requireActivity().finish()
      }
      send.setOnClickListener {
        viewModel.send(problemType.id, et.text.toString())
        et.setText("")
        KeyboardUtils.hideSoftInput(et)
      }
      recyclerview.adapter = adapter
      recyclerview.layoutManager = LinearLayoutManager(requireContext())
      recyclerview.itemAnimator = null
      more.setOnClickListener {
        viewModel.selectFromAlbum(
          this@FEIXIANGFeedbackSessionFragment,
          permissionLauncher,
          activityLauncher,
        )
      }
    }
    viewModel.fetchMessage(problemType)
    viewModel.messages.observe(viewLifecycleOwner) {
      // Scrolling runs in the commit callback so it sees the updated item count.
      adapter.submitList(it.map { it.toFEIXIANGChatDataBean(problemType) }) {
        Log.d("FeedbackSessionFragment", "onCreateView() called with: problemType = ${it.size}")
        binding?.recyclerview?.scrollToPosition(adapter.itemCount - 1)
      }
    }
    // Sending shows the host's loading window, success and failure cancel it (failure toasts).
    viewModel.event.observe(viewLifecycleOwner, FeedbackCallback(this, 1)::invoke)
    viewModel.state.observe(viewLifecycleOwner) {
      val binding = binding ?: return@observe
      // Only SelectedImages shows vs and passes the image URIs to the adapter. Every other state
      // hides it and clears the list.
      if (it is FEIXIANGFeedbackSessionViewModel.SendingState.SelectedImages) {
        binding.vs.isVisible = true
        adapter.pics = it.images.map { it.uri }
      } else {
        binding.vs.isVisible = false
        adapter.pics = listOf()
      }
    }
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  fun handleBack() {
    // Opened directly, back closes the activity. Otherwise the host, which is cast to
    // FEIXIANGFeedbackActivity, returns to history with the same arguments.
    if (arguments?.getBoolean("open_session_direct_flag", false) == true) {
      requireActivity().finish()
    } else {
      (requireActivity() as FEIXIANGFeedbackActivity)
        .handleAction(FEIXIANGFeedbackActivity.FeedbackAction.BACK_TO_HISTORY, arguments)
    }
  }
}
