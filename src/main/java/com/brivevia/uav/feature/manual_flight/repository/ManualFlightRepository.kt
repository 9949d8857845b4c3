package com.brivevia.uav.feature.manual_flight.repository

/**
 * Top-level, so a second top-level TAG in this package would clash.
 */
const val TAG = "ManualFlightRepository"
