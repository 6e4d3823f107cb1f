// Stand-in for the tracker SDK's background executor: one worker thread, the callback told when a task is done.
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onDone();
    }

    public static void execute(Runnable task, Callback callback) {
        EXECUTOR.execute(() -> {
            try {
                task.run();
            } finally {
                callback.onDone();
            }
        });
    }
}
