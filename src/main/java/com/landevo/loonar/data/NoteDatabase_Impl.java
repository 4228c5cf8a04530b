/*
 * Concrete Room database over three tables that builds the open helper, the invalidation tracker
 * and the single DAO. RoomOpenHelper drives the delegate: a new file gets createAllTables and then
 * onCreate, each open checks the stored identity hash against the hashes passed to the helper, and
 * onValidateSchema is consulted after a migration. Validation rebuilds each table's expected shape
 * and compares it with what SQLite reports, stopping at the first mismatch. The table list, CREATE
 * statements, expected columns and hash have to agree. clearAllTables and getDao both work through
 * the helper built here.
 */
package com.landevo.loonar.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.NoteDao;
import app.data.PlannerDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
    // Volatile so that a thread reading it outside the lock in getDao sees a fully constructed DAO
    // rather than a partly published one.
    public volatile NoteDao _noteDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created and checked in createOpenHelper. Both maps are empty
        // because the schema declares no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table","goal_manager_table","daygoals_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version this delegate describes. A file at a lower version is
        // upgraded through the configuration's migrations. If no path fits and the configuration
        // requires migration, opening throws; otherwise dropAllTables and createAllTables rebuild
        // the schema and the stored rows are lost.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs when a new database is created. IF NOT EXISTS keeps each statement from
                // failing on a table already present. Any schema edit has to change these
                // statements, the expected columns in onValidateSchema and the hash passed below together, or
                // validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `goalId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `allDay` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `type` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `sendNotification` INTEGER NOT NULL, `notificationTimeOffset` INTEGER NOT NULL, `tracked` INTEGER NOT NULL, `repeatability` INTEGER NOT NULL, `forever` INTEGER NOT NULL, `iconId` TEXT, `daysItRepeats` TEXT, `repeatsUntil` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goal_manager_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `allDay` INTEGER NOT NULL, `isTracked` INTEGER NOT NULL, `isForever` INTEGER NOT NULL, `foreverCreateCount` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `type` INTEGER NOT NULL, `sendNotification` INTEGER NOT NULL, `notificationTimeOffset` INTEGER NOT NULL, `repeatability` INTEGER NOT NULL, `iconId` TEXT, `daysItRepeats` TEXT, `repeatsUntil` TEXT, `totalChecked` INTEGER NOT NULL, `totalGoalCount` INTEGER NOT NULL, `onceEveryUnit` INTEGER NOT NULL, `onceEveryCount` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
                // In each table only id is unique; dateId carries no unique constraint or index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daygoals_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `categoryCode` TEXT, `dayNote` TEXT)");
                // room_master_table is Room's own bookkeeping table, so it is not listed in the
                // invalidation tracker and not dropped by dropAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row. The hash stored here must equal the first
                // hash passed to RoomOpenHelper below, because each open reads it back and rejects
                // a file whose hash matches neither that one nor the legacy hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fca30bf8c1f8af0518f2352c2b49c0c7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables. The order does not matter, since no table
                // references another through a foreign key. createAllTables later rewrites the
                // master row.
                _db.execSQL("DROP TABLE IF EXISTS `note_table`");
                _db.execSQL("DROP TABLE IF EXISTS `goal_manager_table`");
                _db.execSQL("DROP TABLE IF EXISTS `daygoals_table`");
            }

            // Hands a newly created database to the builder's callbacks (NoteDatabase.openCallback).
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when the builder registered no callback, and in that case the
                // loop is skipped.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Every open keeps the database and starts the invalidation tracker that LiveData
            // queries rely on.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity matches the 18 columns of note_table. Each Column gives the
                // name, the declared type, a NOT NULL flag, the position in the primary key (0
                // when not part of it) and the default value. For example, title is TEXT with
                // false because its CREATE clause lacks NOT NULL, while id is the sole key column
                // at position 1.
                final HashMap<String, TableInfo.Column> _columnsNote_table = new HashMap<String, TableInfo.Column>(18);
                _columnsNote_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNote_table.put("dateId", new TableInfo.Column("dateId", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("goalId", new TableInfo.Column("goalId", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("allDay", new TableInfo.Column("allDay", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("sendNotification", new TableInfo.Column("sendNotification", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("notificationTimeOffset", new TableInfo.Column("notificationTimeOffset", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("tracked", new TableInfo.Column("tracked", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("repeatability", new TableInfo.Column("repeatability", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("forever", new TableInfo.Column("forever", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("daysItRepeats", new TableInfo.Column("daysItRepeats", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("repeatsUntil", new TableInfo.Column("repeatsUntil", "TEXT", false, 0, null, 1));
                // Empty because note_table declares no foreign keys or indices; the other two
                // tables follow the same pattern.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNote_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNote_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNote_table = new TableInfo("note_table", _columnsNote_table, _foreignKeysNote_table, _indicesNote_table);
                // TableInfo.read asks SQLite for the table's actual columns, foreign keys and
                // indices. A missing table reads back with no columns, so it fails the comparison.
                final TableInfo _existingNote_table = TableInfo.read(_db, "note_table");
                // Any difference in a column's type, nullability or key position counts, so a
                // migration that alters one column without updating this block makes the open
                // fail.
                if (!_infoNote_table.equals(_existingNote_table)) {
                    // A false result stops the open: RoomOpenHelper throws an
                    // IllegalStateException carrying this text, which names the table and entity
                    // class and lists both descriptions for comparison.
                    return new RoomOpenHelper.ValidationResult(false, "note_table(com.landevo.loonar.data.Note).\n"
                            + " Expected:\n" + _infoNote_table + "\n"
                            + " Found:\n" + _existingNote_table);
                }
                // The same check for goal_manager_table, whose 22 expected columns must match its
                // CREATE statement one for one.
                final HashMap<String, TableInfo.Column> _columnsGoal_manager_table = new HashMap<String, TableInfo.Column>(22);
                _columnsGoal_manager_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGoal_manager_table.put("dateId", new TableInfo.Column("dateId", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("allDay", new TableInfo.Column("allDay", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("isTracked", new TableInfo.Column("isTracked", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("isForever", new TableInfo.Column("isForever", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("foreverCreateCount", new TableInfo.Column("foreverCreateCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("sendNotification", new TableInfo.Column("sendNotification", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("notificationTimeOffset", new TableInfo.Column("notificationTimeOffset", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("repeatability", new TableInfo.Column("repeatability", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("daysItRepeats", new TableInfo.Column("daysItRepeats", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("repeatsUntil", new TableInfo.Column("repeatsUntil", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("totalChecked", new TableInfo.Column("totalChecked", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("totalGoalCount", new TableInfo.Column("totalGoalCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("onceEveryUnit", new TableInfo.Column("onceEveryUnit", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("onceEveryCount", new TableInfo.Column("onceEveryCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGoal_manager_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGoal_manager_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGoal_manager_table = new TableInfo("goal_manager_table", _columnsGoal_manager_table, _foreignKeysGoal_manager_table, _indicesGoal_manager_table);
                final TableInfo _existingGoal_manager_table = TableInfo.read(_db, "goal_manager_table");
                if (!_infoGoal_manager_table.equals(_existingGoal_manager_table)) {
                    return new RoomOpenHelper.ValidationResult(false, "goal_manager_table(com.landevo.loonar.data.GoalManagerItem).\n"
                            + " Expected:\n" + _infoGoal_manager_table + "\n"
                            + " Found:\n" + _existingGoal_manager_table);
                }
                // daygoals_table is the last and smallest table, with 5 columns.
                final HashMap<String, TableInfo.Column> _columnsDaygoals_table = new HashMap<String, TableInfo.Column>(5);
                _columnsDaygoals_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDaygoals_table.put("dateId", new TableInfo.Column("dateId", "INTEGER", true, 0, null, 1));
                _columnsDaygoals_table.put("mood", new TableInfo.Column("mood", "INTEGER", true, 0, null, 1));
                _columnsDaygoals_table.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, 1));
                _columnsDaygoals_table.put("dayNote", new TableInfo.Column("dayNote", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaygoals_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDaygoals_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaygoals_table = new TableInfo("daygoals_table", _columnsDaygoals_table, _foreignKeysDaygoals_table, _indicesDaygoals_table);
                final TableInfo _existingDaygoals_table = TableInfo.read(_db, "daygoals_table");
                if (!_infoDaygoals_table.equals(_existingDaygoals_table)) {
                    return new RoomOpenHelper.ValidationResult(false, "daygoals_table(com.landevo.loonar.data.DayGoals).\n"
                            + " Expected:\n" + _infoDaygoals_table + "\n"
                            + " Found:\n" + _existingDaygoals_table);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fca30bf8c1f8af0518f2352c2b49c0c7", "880288780af220f2f6b053c5e87f7c45");
        // The configured factory builds the real SQLite helper from the context, the database name
        // and the callback above. A null name gives an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the builder.
        super.assertNotMainThread();
        // Getting the writable database opens it if needed, so the create, validate and open
        // callbacks may run here first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All three deletes share one transaction. If any statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every table
        // as it was.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `note_table`");
            _db.execSQL("DELETE FROM `goal_manager_table`");
            _db.execSQL("DELETE FROM `daygoals_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    // Lists the type converters each DAO needs; NoteDao needs none, so its list is empty.
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public NoteDao getDao() {
        // Double-checked creation: the unlocked read serves the common case, and the second null
        // check inside the lock stops two threads that both saw null from building two DAOs. For
        // example, threads A and B both see null at the first check; A enters the lock and creates
        // the PlannerDaoImpl, then B enters, finds it set and returns the same object.
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new PlannerDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }
}
