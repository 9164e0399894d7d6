package com.jaldarex.privatehour.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.DeferredAction
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.utils.showToast as toast

/**
 * Base screen: inflates the binding from [inflateBinding] (or [createBinding]), sets it as the
 * content view, then runs the setup hooks in a fixed order. Subclasses override the hooks they need;
 * the others do nothing.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    // Loading window (layout dialog_loading), built on first use.
    private val loadingDialog: Lazy<EasyWindow<*>> = lazy { DeferredAction(this, 1).invoke() as EasyWindow<*> }

    open fun inflateBinding(inflater: LayoutInflater): ViewBinding? = createBinding(inflater)

    open fun createBinding(inflater: LayoutInflater): ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = checkNotNull(inflateBinding(layoutInflater)) { "no binding for ${javaClass.name}" } as VB
        setContentView(binding.root)
        // setupViews builds what initViews fills, so it runs first.
        setupViews(savedInstanceState)
        setupViews()
        initView(savedInstanceState)
        initViews(savedInstanceState)
        initViews()
        initWebView()
        setupContent(savedInstanceState)
        setupRecommendList()
        initData()
    }

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupViews() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initViews() {}

    open fun initWebView() {}

    open fun setupContent(savedInstanceState: Bundle?) {}

    open fun setupRecommendList() {}

    open fun initData() {}

    fun requireBinding(): VB = binding

    fun showToast(text: String) = toast(text)

    fun showLoading() {
        if (!isFinishing) loadingDialog.value.show()
    }

    fun hideLoading() {
        if (loadingDialog.isInitialized()) loadingDialog.value.cancel()
    }

    fun dismissLoading() = hideLoading()

    /** Called after a payment succeeds on this screen. */
    open fun onPaySuccess() {}

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
