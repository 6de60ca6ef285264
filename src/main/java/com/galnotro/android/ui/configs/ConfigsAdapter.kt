/*
 * Shows SMS configs as RecyclerView rows, each with its name, active status and a summary of its
 * matchers, and passes button taps back through the two callbacks given at construction.
 * ListAdapter diffs each submitted list with DIFF, matching rows by id and redrawing those whose
 * contents differ. onCreateViewHolder inflates a row and onBindViewHolder fills it through
 * ViewHolder.bind.
 */
package com.galnotro.android.ui.configs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnotro.android.data.ConfigCache
import com.galnotro.android.databinding.ItemConfigBinding

class ConfigsAdapter(
    private val onActivate: (ConfigCache.SmsConfig) -> Unit,
    private val onUnsubscribe: (ConfigCache.SmsConfig) -> Unit,
) : ListAdapter<ConfigCache.SmsConfig, ConfigsAdapter.ViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ConfigCache.SmsConfig>() {
            override fun areItemsTheSame(a: ConfigCache.SmsConfig, b: ConfigCache.SmsConfig) = a.id == b.id
            // Contents are compared with ==, so a change that == does not detect will not redraw
            // the row.
            override fun areContentsTheSame(a: ConfigCache.SmsConfig, b: ConfigCache.SmsConfig) = a == b
        }
    }

    inner class ViewHolder(private val binding: ItemConfigBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(config: ConfigCache.SmsConfig) {
            binding.tvName.text = config.name

            // Each branch sets the visibility of both buttons because a recycled row may still
            // carry the other branch's state.
            if (config.isOwned) {
                // Owned configs can be toggled on and off
                binding.btnActivate.visibility = View.VISIBLE
                binding.btnActivate.text = if (config.activated) "Deactivate" else "Activate"
                // The listener captures this config and is replaced on every bind, so a tap
                // reports the item the row currently shows.
                binding.btnActivate.setOnClickListener { onActivate(config) }
                binding.btnUnsubscribe.visibility = View.GONE
            } else {
                // Subscribed configs can only be unsubscribed from
                binding.btnActivate.visibility = View.GONE
                binding.btnUnsubscribe.visibility = View.VISIBLE
                binding.btnUnsubscribe.setOnClickListener { onUnsubscribe(config) }
            }

            // Status text and colour follow only activated, for owned and subscribed configs
            // alike.
            binding.tvStatus.text = if (config.activated) "Active" else "Inactive"
            binding.tvStatus.setTextColor(
                binding.root.context.getColor(
                    if (config.activated) android.R.color.holo_green_dark
                    else android.R.color.darker_gray
                )
            )

            binding.tvMatcherInfo.text = if (config.matchers.isEmpty()) {
                "No matcher configured"
            } else {
                // A matcher with sender 123 and starts_with pattern PAY shows "From: 123, Body
                // starts: PAY". Any other match type shows "~", a matcher with neither field shows
                // "Any", and several matchers are joined by " | ".
                config.matchers.joinToString(" | ") { m ->
                    val parts = mutableListOf<String>()
                    m.sender_phone?.let { parts.add("From: $it") }
                    m.body_pattern?.let {
                        val op = if (m.body_match_type == "starts_with") "starts" else "~"
                        parts.add("Body $op: $it")
                    }
                    parts.joinToString(", ").ifEmpty { "Any" }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))
}
