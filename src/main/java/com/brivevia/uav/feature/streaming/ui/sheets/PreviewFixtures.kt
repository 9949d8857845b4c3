package com.brivevia.uav.feature.streaming.ui.sheets

import com.brivevia.uav.core.common.models.RoomShare

/** Sample data for the sheet previews. */
internal object PreviewFixtures {
    fun createPreviewRoomShare(): RoomShare = RoomShare(
        shareId = "1",
        shareName = "Field team",
        shareQrCodeText = "Scan to watch",
        roomId = "room-1",
        shareHash = "8KYWLRE9",
        pinRequired = "1",
        viewPin = "1234",
        created = "2025-01-01 10:00:00",
        expires = null,
        expiresString = "Never expires",
        qrUrlSmall = "https://qr.preview.example/qr_image?size=small",
        qrUrlLarge = "https://qr.preview.example/qr_image?size=large",
        qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
    )
}
