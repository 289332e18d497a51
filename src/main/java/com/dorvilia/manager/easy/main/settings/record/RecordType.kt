/*
 * Fixed set of five record kinds, each tagging one RecordItem.
 */
package com.dorvilia.manager.easy.main.settings.record

enum class RecordType {
    JunksClean,
    NotificationScan,
    NetworkScan,
    WhatsAppClean,
    TiktokClean
}
