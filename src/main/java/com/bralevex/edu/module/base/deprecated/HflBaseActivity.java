/*
 * Base activity whose finish() keeps a logged-in user inside the app. When the activity life
 * record reports one activity left and the user is logged in, it starts HostActivity before this
 * activity finishes.
 */
package com.bralevex.edu.module.base.deprecated;

import android.app.Activity;
import android.content.Intent;

import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;

public class HflBaseActivity extends Activity {
    @Override
    public void finish() {
        if (HflApplication.getAppCtx().getActivityLifeRec().getActivityNums() == 1
                && UserStore.isUserLogin()) {
            Intent i = new Intent(this, HostActivity.class);
            // NEW_TASK combined with CLEAR_TASK starts HostActivity as the root of a new, emptied
            // task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        super.finish();
    }
}
