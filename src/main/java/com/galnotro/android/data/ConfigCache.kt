/*
 * Holds the config list in process memory; the config screen reads it and replaces it whole.
 */
package com.galnotro.android.data

object ConfigCache {
    var configs = listOf<SmsConfig>()

    data class SmsConfig(val id: String, val name: String, val isOwned: Boolean, val activated: Boolean, val matchers: List<Matcher>)

    data class Matcher(val sender_phone: String?, val body_pattern: String?, val body_match_type: String?)
}
