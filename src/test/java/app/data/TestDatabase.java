package app.data;

import android.os.AsyncTask;

import com.landevo.loonar.data.NoteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test-only: a fresh database for each test, and database work off the main thread, which Room
 * refuses.
 */
public final class TestDatabase {

    private TestDatabase() {
    }

    /**
     * Closes and forgets the shared database, so the next new NoteRepository opens
     * note_database in this test's own files dir.
     */
    public static void reset() {
        if (NoteDatabase.instance != null) {
            NoteDatabase.instance.close();
            NoteDatabase.instance = null;
        }
    }

    /** Runs the call on a background thread and returns its result. */
    public static <T> T run(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the AsyncTasks started so far (the repository's writes) have run. */
    public static void awaitWrites() {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            done.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
