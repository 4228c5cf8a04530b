/*
 * Declares an abstract Room database that exposes one DAO, a static field for the shared instance,
 * and a creation callback that builds a background task from that instance and executes it.
 */
package com.landevo.loonar.data;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.NoteDao;

public abstract class NoteDatabase extends RoomDatabase {

    public static NoteDatabase instance;

    // Starts a background task on the shared instance when the database callback fires.
    public static RoomDatabase.Callback openCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // instance must already be assigned when this runs, since the task's constructor calls
            // getDao on it.
            new WarmUpTask(instance).execute();
        }
    };

    public abstract NoteDao getDao();

    public static class WarmUpTask extends AsyncTask<Void, Void, Void> {

        public NoteDao dao;

        private WarmUpTask(NoteDatabase db) {
            dao = db.getDao();
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

    }


}
