/*
 * Inherits ChecklistPrefsEntryPoint unchanged and declares no members of its own.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens;

public interface HiltWrapper_ChecklistPrefsEntryPoint extends ChecklistPrefsEntryPoint {
}
