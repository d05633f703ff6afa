/*
 * Activity result contract that launches the caller's Intent unchanged and wraps the returned
 * result code and data Intent in an ActivityResult.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.util.Preconditions;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final Intent createIntent(Context context, Intent intent) {
        Preconditions.checkNotNull(context, "context");
        return intent;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // The data Intent may be null when the launched activity set no result data.
        return new ActivityResult(resultCode, intent);
    }
}
