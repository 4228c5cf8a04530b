package com.landevo.loonar.data;

import android.os.AsyncTask;

import app.data.NoteDao;

import c.t.k;

/**
 * Database holding note_table, goal_manager_table and daygoals_table, with NoteDao as its only
 * DAO.
 */
public abstract class NoteDatabase extends k {

    /**
     * openCallback passes this shared instance to WarmUpTask.
     */
    public static NoteDatabase instance;

    // Starts a background task on the shared instance when the database callback fires.
    public static k.b_2 openCallback = new k.b_2() {
        @Override
        public void a(c.v.a.b_2 db) {
            new WarmUpTask(instance).execute();
        }
    };

    public abstract NoteDao getDao();

    public static class WarmUpTask extends AsyncTask<Void, Void, Void> {

        public NoteDao dao;

        /**
         * Private, so only NoteDatabase code creates it; the DAO is fetched on the calling thread,
         * not in doInBackground.
         */
        private WarmUpTask(NoteDatabase db) {
            dao = db.getDao();
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

    }


}
