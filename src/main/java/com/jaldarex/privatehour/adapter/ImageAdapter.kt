/*
 * Shows a list of drawable resource ids as images loaded by Glide, and hands the tapped row's
 * position to a RecommendClickCallback.
 */
package com.jaldarex.privatehour.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.feature.home.RecommendClickCallback

/**
 * 私密视频推荐图：点击一项交给回调
 */
class ImageAdapter(
    private val icons: MutableList<Int>,
    private val callback: RecommendClickCallback
) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads the resource id into the view and replaces any earlier request on this
        // recycled view.
        Glide.with(holder.image).load(icons[position]).into(holder.image)
        // The callback gets the position captured when this row was bound.
        holder.image.setOnClickListener { callback.invoke(position) }
    }

    override fun getItemCount() = icons.size
}
