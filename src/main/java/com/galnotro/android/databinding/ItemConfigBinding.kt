/*
 * Wraps one inflated config row and looks up its five child views once, at construction, so a
 * missing id fails at once.
 */
package com.galnotro.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galnotro.android.R

// As view binding makes it from item_config.xml.
class ItemConfigBinding(val root: View) {
    val tvName: TextView = root.requireViewById(R.id.tvName)
    val tvStatus: TextView = root.requireViewById(R.id.tvStatus)
    val tvMatcherInfo: TextView = root.requireViewById(R.id.tvMatcherInfo)
    val btnActivate: Button = root.requireViewById(R.id.btnActivate)
    val btnUnsubscribe: Button = root.requireViewById(R.id.btnUnsubscribe)

    companion object {
        // Pass false from an adapter: with true, inflate returns the parent, and the binding would
        // wrap the parent instead of the row.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemConfigBinding(inflater.inflate(R.layout.item_config, parent, attachToParent))
    }
}
