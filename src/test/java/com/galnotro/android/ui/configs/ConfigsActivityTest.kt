/*
 * Runs the config screen under Robolectric: the cache is seeded with an owned inactive config with
 * three matchers and a subscribed active one with none, then rows are read back as text.
 */
package com.galnotro.android.ui.configs

import androidx.recyclerview.widget.RecyclerView
import com.galnotro.android.data.ConfigCache
import com.galnotro.android.data.ConfigCache.Matcher
import com.galnotro.android.data.ConfigCache.SmsConfig
import com.galnotro.android.databinding.ItemConfigBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class ConfigsActivityTest {
    /**
     * Seeding comes before building the activity, since onCreate shows the cache; each test
     * instance reseeds the shared object.
     */
    private val list = ConfigCache.run {
        val matchers = listOf(Matcher("1", "OTP", "starts_with"), Matcher(null, "pin", null), Matcher(null, null, null))
        configs = listOf(SmsConfig("1", "Bank", true, false, matchers), SmsConfig("2", "Shop", false, true, listOf()))
        shadowOf(buildActivity(ConfigsActivity::class.java).setup().get()).contentView as RecyclerView
    }

    // ListAdapter's diff comes through the main looper.
    private fun row(i: Int): ItemConfigBinding {
        // Waits up to 99 rounds for the adapter's list to match the cache, sleeping 9 ms while it
        // differs and idling the looper each round.
        repeat(99) { if ((list.adapter as ConfigsAdapter).currentList != ConfigCache.configs) Thread.sleep(9); idleMainLooper() }
        return ItemConfigBinding(list.getChildAt(i))
    }

    // Visibility 0 is shown, 8 gone.
    private fun shown(i: Int) = row(i).run {
        "${tvName.text}; ${tvStatus.text}; ${tvMatcherInfo.text}; ${btnActivate.text} ${btnActivate.visibility}${btnUnsubscribe.visibility}"
    }

    @Test
    fun listsConfigs() {
        // "08" means Activate shown and Unsubscribe gone, as for an owned config.
        assertEquals("Bank; Inactive; From: 1, Body starts: OTP | Body ~: pin | Any; Activate 08", shown(0))
        // The non-owned row has empty Activate text, with Activate gone and Unsubscribe shown.
        assertEquals("Shop; Active; No matcher configured;  80", shown(1))
    }

    @Test
    fun activatesOwnedConfig() {
        row(0).btnActivate.performClick()
        assertEquals("Bank; Active; From: 1, Body starts: OTP | Body ~: pin | Any; Deactivate 08", shown(0))
    }

    @Test
    fun unsubscribesFromSubscribedConfig() {
        row(1).btnUnsubscribe.performClick()
        // Only Bank should remain after Shop is removed.
        assertEquals("Bank 1", "${row(0).tvName.text} ${list.childCount}")
    }
}
