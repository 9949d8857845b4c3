package com.brivevia.uav.core.webrtc.codec

/** SoC family used to pick the preferred WebRTC video codec. */
enum class Chipset { QUALCOMM, TENSOR, MEDIATEK, EXYNOS, ROCKCHIP, UNKNOWN }
