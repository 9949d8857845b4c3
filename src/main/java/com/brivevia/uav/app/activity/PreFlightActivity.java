/*
 * Mirrors the post-flight screen for the pre-flight checklist: it selects the pre-flight form
 * kind, its localized title and the storage name "PreFlight".
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.ChecklistManager;

public class PreFlightActivity extends ChecklistActivity {
    @Override
    protected ChecklistManager.FormType getFormType() {
        return ChecklistManager.FormType.PreFlight;
    }

    @Override
    protected String getChecklistTitle() {
        return getResources().getString(R.string.checklist_title_preflight);
    }

    @Override
    protected String getStorageName() {
        // Differs from the post-flight value "PostFlight", so each checklist has its own storage
        // name.
        return "PreFlight";
    }
}
