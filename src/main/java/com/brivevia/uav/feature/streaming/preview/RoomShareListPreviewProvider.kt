/*
 * Supplies previews with seven room shares that all belong to one room and differ in the fields a
 * share can vary by. Every value is a string, including ids, the pin flag and timestamps. Shares
 * with pinRequired "1" carry viewPin "1234", and shares with "0" carry an empty viewPin. Shares
 * whose expires is null have expiresString "Never expires", while the others pair a timestamp with
 * a relative text. Some entries leave shareQrCodeText empty and others set it.
 */
package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.RoomShare

/**
 * The names come in different shapes: the first is much longer than the rest, one contains an
 * apostrophe, and several share a base name with a numeric suffix. The shareId values are not in
 * numeric order, and as strings they also sort differently from numbers; for example, "124" sorts
 * before "39" and "217" before "40".
 */
class RoomShareListPreviewProvider : PreviewParameterProvider<List<RoomShare>> {
  /**
   * In every share, the small and large QR URLs differ only in their quality and size parameters
   * and in the two label flags that only the large one has. qrCodeLink and created are identical
   * across all seven entries. Unlike the room providers, nothing here reads the clock, so the list
   * is the same each time it is built.
   */
  override val values = sequenceOf(
      listOf(
          RoomShare(
              shareId = "39",
              shareName = "Bridge Inspection with really long name and will be cropped.",
              shareQrCodeText = "Bridge Inspection",
              roomId = "275",
              shareHash = "4uHvXjf2n",
              pinRequired = "1",
              viewPin = "1234",
              created = "2025-05-02 21:58:19",
              expires = "2026-04-02 14:09:16",
              expiresString = "9 months",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=HL8JFTF3&sig=MJ3DF&quality=Q&size=3&r=8381006&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=HL8JFTF3&sig=MJ3DF&quality=H&size=10&include_label=1&include_qr_digits=1&r=8381006&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "217",
              shareName = "Bridge Inspection",
              shareQrCodeText = "",
              roomId = "275",
              shareHash = "uWjJxa4mE",
              pinRequired = "0",
              viewPin = "",
              created = "2025-05-02 21:58:19",
              expires = null,
              expiresString = "Never expires",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=AGYAECAA&sig=QGVNQ&quality=Q&size=3&r=2426957&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=AGYAECAA&sig=QGVNQ&quality=H&size=10&include_label=1&include_qr_digits=1&r=2426957&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "40",
              shareName = "Bridge Inspection 2",
              shareQrCodeText = "Bridge Inspection 2",
              roomId = "275",
              shareHash = "zJpeKuFem",
              pinRequired = "0",
              viewPin = "",
              created = "2025-05-02 21:58:19",
              expires = "2025-11-28 18:01:11",
              expiresString = "5 months",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=DG94WFED&sig=D4P74&quality=Q&size=3&r=2313754&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=DG94WFED&sig=D4P74&quality=H&size=10&include_label=1&include_qr_digits=1&r=2313754&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "75",
              shareName = "Bridge Inspection 3",
              shareQrCodeText = "",
              roomId = "275",
              shareHash = "RApM4PczU",
              pinRequired = "1",
              viewPin = "1234",
              created = "2025-05-02 21:58:19",
              expires = "2026-04-21 19:33:21",
              expiresString = "10 months",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=PMGKWBMM&sig=2APGG&quality=Q&size=3&r=5510382&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=PMGKWBMM&sig=2APGG&quality=H&size=10&include_label=1&include_qr_digits=1&r=5510382&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "90",
              shareName = "Test New",
              shareQrCodeText = "",
              roomId = "275",
              shareHash = "LhA8h3KtR",
              pinRequired = "0",
              viewPin = "",
              created = "2025-05-02 21:58:19",
              expires = null,
              expiresString = "Never expires",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=6CETY7R9&sig=XQ8W6&quality=Q&size=3&r=6106796&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=6CETY7R9&sig=XQ8W6&quality=H&size=10&include_label=1&include_qr_digits=1&r=6106796&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "124",
              shareName = "Testing Pin",
              shareQrCodeText = "",
              roomId = "275",
              shareHash = "Cf9Bx7Jdy",
              pinRequired = "1",
              viewPin = "1234",
              created = "2025-05-02 21:58:19",
              expires = null,
              expiresString = "Never expires",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=8R7N2KX7&sig=TJ48T&quality=Q&size=3&r=8180615&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=8R7N2KX7&sig=TJ48T&quality=H&size=10&include_label=1&include_qr_digits=1&r=8180615&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              shareId = "97",
              shareName = "Testing's Single Quote",
              shareQrCodeText = "Single Quote Name",
              roomId = "275",
              shareHash = "KZf6DvrKb",
              pinRequired = "0",
              viewPin = "",
              created = "2025-05-02 21:58:19",
              expires = null,
              expiresString = "Never expires",
              qrUrlSmall = "https://qr.preview.example/qr_image?key=M8367PGR&sig=A9CCK&quality=Q&size=3&r=7550357&ext=.png",
              qrUrlLarge = "https://qr.preview.example/qr_image?key=M8367PGR&sig=A9CCK&quality=H&size=10&include_label=1&include_qr_digits=1&r=7550357&ext=.png",
              qrCodeLink = "https://short.preview.example/8KYWLRE923PTQ",
          ),
      ),
  )
}
