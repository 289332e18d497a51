package callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of a topic unsubscription; the result is not used.
 */
public final class PushTaskListener implements OnCompleteListener<Void> {
    public final int kind;

    public PushTaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
