package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.RoomShare

/**
 * Share rows that cover the field combinations: requirePinCode "1" always pairs with pinCode
 * "1234" and "0" with an empty pinCode. A null expirationDate always pairs with durationTxt "Never
 * expires".
 */
class RoomShareListPreviewProvider : PreviewParameterProvider<List<RoomShare>> {
  /**
   * Dates are strings in "yyyy-MM-dd HH:mm:ss" form. couName is empty in some rows and differs
   * from shareName in others. The first shareName is long enough to be cropped, and one contains
   * an apostrophe. All rows share couId "275" and one shareUrl, so shareHash and participationId
   * are the values that tell them apart.
   */
  override val values = sequenceOf(
      listOf(
          RoomShare(
              participationId = "39",
              shareName = "Bridge Inspection with really long name and will be cropped.",
              couName = "Bridge Inspection",
              couId = "275",
              shareHash = "4uHvXjf2n",
              requirePinCode = "1",
              pinCode = "1234",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = "2026-04-02 14:09:16",
              durationTxt = "9 months",
              qrPng = "https://qr.preview.example/qr_image?key=HL8JFTF3&sig=MJ3DF&quality=Q&size=3&r=8381006&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=HL8JFTF3&sig=MJ3DF&quality=H&size=10&include_label=1&include_qr_digits=1&r=8381006&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "217",
              shareName = "Bridge Inspection",
              couName = "",
              couId = "275",
              shareHash = "uWjJxa4mE",
              requirePinCode = "0",
              pinCode = "",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = null,
              durationTxt = "Never expires",
              qrPng = "https://qr.preview.example/qr_image?key=AGYAECAA&sig=QGVNQ&quality=Q&size=3&r=2426957&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=AGYAECAA&sig=QGVNQ&quality=H&size=10&include_label=1&include_qr_digits=1&r=2426957&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "40",
              shareName = "Bridge Inspection 2",
              couName = "Bridge Inspection 2",
              couId = "275",
              shareHash = "zJpeKuFem",
              requirePinCode = "0",
              pinCode = "",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = "2025-11-28 18:01:11",
              durationTxt = "5 months",
              qrPng = "https://qr.preview.example/qr_image?key=DG94WFED&sig=D4P74&quality=Q&size=3&r=2313754&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=DG94WFED&sig=D4P74&quality=H&size=10&include_label=1&include_qr_digits=1&r=2313754&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "75",
              shareName = "Bridge Inspection 3",
              couName = "",
              couId = "275",
              shareHash = "RApM4PczU",
              requirePinCode = "1",
              pinCode = "1234",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = "2026-04-21 19:33:21",
              durationTxt = "10 months",
              qrPng = "https://qr.preview.example/qr_image?key=PMGKWBMM&sig=2APGG&quality=Q&size=3&r=5510382&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=PMGKWBMM&sig=2APGG&quality=H&size=10&include_label=1&include_qr_digits=1&r=5510382&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "90",
              shareName = "Test New",
              couName = "",
              couId = "275",
              shareHash = "LhA8h3KtR",
              requirePinCode = "0",
              pinCode = "",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = null,
              durationTxt = "Never expires",
              qrPng = "https://qr.preview.example/qr_image?key=6CETY7R9&sig=XQ8W6&quality=Q&size=3&r=6106796&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=6CETY7R9&sig=XQ8W6&quality=H&size=10&include_label=1&include_qr_digits=1&r=6106796&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "124",
              shareName = "Testing Pin",
              couName = "",
              couId = "275",
              shareHash = "Cf9Bx7Jdy",
              requirePinCode = "1",
              pinCode = "1234",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = null,
              durationTxt = "Never expires",
              qrPng = "https://qr.preview.example/qr_image?key=8R7N2KX7&sig=TJ48T&quality=Q&size=3&r=8180615&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=8R7N2KX7&sig=TJ48T&quality=H&size=10&include_label=1&include_qr_digits=1&r=8180615&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
          RoomShare(
              participationId = "97",
              shareName = "Testing's Single Quote",
              couName = "Single Quote Name",
              couId = "275",
              shareHash = "KZf6DvrKb",
              requirePinCode = "0",
              pinCode = "",
              joinDate = "2025-05-02 21:58:19",
              expirationDate = null,
              durationTxt = "Never expires",
              qrPng = "https://qr.preview.example/qr_image?key=M8367PGR&sig=A9CCK&quality=Q&size=3&r=7550357&ext=.png",
              qrPngWithLabel = "https://qr.preview.example/qr_image?key=M8367PGR&sig=A9CCK&quality=H&size=10&include_label=1&include_qr_digits=1&r=7550357&ext=.png",
              shareUrl = "https://short.preview.example/8KYWLRE923PTQ",
          ),
      ),
  )
}
