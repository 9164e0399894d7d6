/*
 * Keeps a list of account and password pairs in preferences as Gson JSON. setupViews loads the
 * stored list into entries and wires save to validate the two fields, append, rewrite the whole
 * list and clear the inputs. showEntries rebuilds one TextView row per entry each time the list
 * changes.
 */
package com.jaldarex.privatehour.feature.codebook

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityCodeBookBinding
import com.jaldarex.privatehour.utils.PreferenceUtils

/**
 * 密码本：记下账号和密码，保存在本地
 */
class CodeBookActivity : BaseActivity<ActivityCodeBookBinding>() {

    /**
     * Mirrors the stored list; every save serialises all of it, so entries loaded at start are
     * written back too.
     */
    private val entries = mutableListOf<CodeBookEntry>()

    data class CodeBookEntry(val account: String, val password: String)

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityCodeBookBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        val json = PreferenceUtils.getString(KEY_ENTRIES, "")
        if (json.isNotEmpty()) {
            // The TypeToken keeps the element type through erasure, so Gson builds CodeBookEntry
            // objects instead of maps.
            entries.addAll(Gson().fromJson<List<CodeBookEntry>>(json, object : TypeToken<List<CodeBookEntry>>() {}.type))
        }
        binding.tvSave.setOnClickListener {
            // Fields are trimmed first, so whitespace-only input counts as empty; duplicate pairs
            // are accepted.
            val account = binding.etAccount.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            if (account.isEmpty() || password.isEmpty()) {
                showToast("请输入账号和密码")
                return@setOnClickListener
            }
            entries.add(CodeBookEntry(account, password))
            PreferenceUtils.put(Gson().toJson(entries), KEY_ENTRIES)
            binding.etAccount.setText("")
            binding.etPassword.setText("")
            showEntries()
        }
        showEntries()
    }

    private fun showEntries() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.llEntries.removeAllViews()
        entries.forEach { entry ->
            val item = TextView(this)
            item.text = "${entry.account}    ${entry.password}"
            item.setTextColor(getColor(R.color.white))
            item.textSize = 16f
            item.setPadding(0, 12, 0, 12)
            binding.llEntries.addView(item)
        }
    }

    companion object {
        const val KEY_ENTRIES = "code_book_entries"
    }
}
