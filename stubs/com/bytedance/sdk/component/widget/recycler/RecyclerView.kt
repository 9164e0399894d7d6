// Stand-in for Pangle's (bytedance) own list view (obfuscated there; the ad SDK is not served): ji
// gives the label its errors carry.
package com.bytedance.sdk.component.widget.recycler

class RecyclerView {
    fun ji(): Any? = " " + super.toString()
}
