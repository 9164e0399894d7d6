/*
 * Binds selectable logo choices as rounded images with a selection marker, and exposes the entry
 * that is currently selected.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.cover.ItemClickListener
import com.jaldarex.privatehour.utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.SelectLogoBean

class FEIXIANGChangeLogoAdapter :
    BaseQuickAdapter<SelectLogoBean, QuickViewHolder>() {


    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: SelectLogoBean?
    ) {
        // Reads the entry through getItem(position) and loads the image only for a positive
        // resource id; a null or zero id leaves the image view as it was.
        getItem(position)?.let { data ->
                data.resId?.takeIf { it > 0 }?.let {
                    holder.getViewOrNull<ImageView>(R.id.ivLogo)?.let { imageView ->

                        Glide.with(imageView).load(data.resId!!)
                            .apply(RequestOptions().transform(RoundedCorners(dpToPx(16))))
                            .into(imageView)
                    }
                }
            // Set for every entry, so a reused holder never keeps the selection state of a
            // previous row.
            holder.getViewOrNull<ImageView>(R.id.ivSelect)?.isSelected = data.isSelect

        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_logo, parent).apply {
            // The click listener is attached once per created holder, with that holder and this
            // adapter, rather than on every bind.
            getViewOrNull<FrameLayout>(R.id.root)?.setOnClickListener(ItemClickListener(0,this,this@FEIXIANGChangeLogoAdapter))
        }
    }

    fun getSelectedItem(): SelectLogoBean? {
        // Returns the first selected entry: with flags false, true, true it gives index 1; with
        // none selected, indexOfFirst yields -1 and the result is null.
        return items.indexOfFirst { it.isSelect }.takeIf { it >= 0 }?.let {
            getItem(it)
        }

    }

}
