/*
 * Groups AutoMigrationSpec types; none carries rename or delete annotations, so each adds no
 * migration steps.
 */
package com.brivevia.uav.feature.manual_flight

import androidx.room.migration.AutoMigrationSpec

class ManualFlightMigrationSpec: AutoMigrationSpec {

    class RenameColumnsInDroneAndBattery : AutoMigrationSpec

    class ParticipantMigration : AutoMigrationSpec
}
