package com.jaldarex.privatehour.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment: inflates the binding from [inflateBinding] (or [createBinding]) as its view, then
 * runs [initViews] and [initObserver]. [flag] is kept for subclasses that pass one.
 */
abstract class BaseFragment<VB : ViewBinding>(val flag: Int = 0) : Fragment() {

    lateinit var binding: VB

    open fun inflateBinding(inflater: LayoutInflater): ViewBinding? = createBinding(inflater)

    open fun createBinding(inflater: LayoutInflater): ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = checkNotNull(inflateBinding(inflater)) { "no binding for ${javaClass.name}" } as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
        initObserver()
    }

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun loadSkuProducts() {}

    fun requireBinding(): VB = binding
}
