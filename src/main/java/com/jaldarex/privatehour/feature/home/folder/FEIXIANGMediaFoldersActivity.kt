/*
 * Hosts FEIXIANGMediaFoldersFragment in flMediaFolders, passing the media_type extra as its
 * argument. While a folder is open, the back button is routed to the fragment.
 */
package com.jaldarex.privatehour.feature.home.folder

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityMediaFoldersBinding

/**
 * 私密文件夹页：按 media_type（film_privacy / gallery_privacy / doc_and_txt_privacy / audio_privacy）显示
 */
class FEIXIANGMediaFoldersActivity : BaseActivity<ActivityMediaFoldersBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityMediaFoldersBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            val fragment = FEIXIANGMediaFoldersFragment()
            // A missing extra opens the gallery_privacy vault.
            fragment.arguments = bundleOf(
                FEIXIANGMediaFoldersFragment.MEDIA_TYPE to (intent.getStringExtra("media_type") ?: "gallery_privacy")
            )
            supportFragmentManager.beginTransaction().replace(R.id.flMediaFolders, fragment).commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.flMediaFolders) as? FEIXIANGMediaFoldersFragment
        // Inside a folder, back returns to the folder list instead of closing the page.
        if (fragment != null && fragment.currentFolder.isNotEmpty()) {
            fragment.back()
        } else {
            super.onBackPressed()
        }
    }
}
