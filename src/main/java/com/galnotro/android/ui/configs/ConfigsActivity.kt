/*
 * Shows the cached configs in a list. The adapter's callbacks build a new list by id, either
 * flipping activated or dropping that config, and pass it to show.
 */
package com.galnotro.android.ui.configs

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnotro.android.data.ConfigCache

class ConfigsActivity : Activity() {
    private val adapter = ConfigsAdapter(
        { c -> show(ConfigCache.configs.map { if (it.id == c.id) it.copy(activated = !it.activated) else it }) },
        { c -> show(ConfigCache.configs.filter { it.id != c.id }) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter })
        show(ConfigCache.configs)
    }

    /**
     * The cache is written before submitting so the next callback builds on the latest list.
     */
    private fun show(configs: List<ConfigCache.SmsConfig>) {
        ConfigCache.configs = configs
        adapter.submitList(configs)
    }
}
