/*
 * Overrides three checklist hooks to pick the post-flight form kind, a title read from string
 * resources and the fixed storage name "PostFlight".
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.ChecklistManager;

public class PostFlightActivity extends ChecklistActivity {
    @Override
    protected ChecklistManager.FormType getFormType() {
        return ChecklistManager.FormType.PostFlight;
    }

    @Override
    protected String getChecklistTitle() {
        return getResources().getString(R.string.checklist_title_postflight);
    }

    @Override
    protected String getStorageName() {
        // Plain literal rather than a string resource, so it stays the same in every app language.
        return "PostFlight";
    }
}
