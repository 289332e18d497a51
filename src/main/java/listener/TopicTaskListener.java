package listener;

import androidx.annotation.NonNull;

import app.push.token.PushTokenManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of a topic subscription; the result is not used.
 */
public final class TopicTaskListener implements OnCompleteListener<Void> {
    public final PushTokenManager manager;
    public final String topic;
    public final int kind;

    public TopicTaskListener(PushTokenManager manager, String topic, int kind) {
        this.manager = manager;
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
