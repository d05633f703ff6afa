package app.contract;

import android.content.Intent;

import androidx.activity.k_2;

import com.facebook.imagepipeline.nativecode.b_2;

import ads.Preconditions;

public final class IntentResultContract extends b_2 {
    @Override
    public final Intent r(k_2 context, Object obj) {
        Intent intent = (Intent) obj;
        Preconditions.checkNotNull(context, "context");
        return intent;
    }

    public IntentResultContract() {
        super(0);
    }

    @Override
    public final Object R(Intent intent, int resultCode) {
        // Wraps the returned Intent and result code as they are.
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
