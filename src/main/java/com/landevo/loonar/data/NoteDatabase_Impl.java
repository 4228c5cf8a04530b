package com.landevo.loonar.data;

import android.content.Context;

import app.data.NoteDao;
import app.data.PlannerDaoImpl;

import c.t.j;
import c.t.l;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
    public volatile NoteDao _noteDao;

    @Override
    public j c() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created and checked in d. Both maps are empty
        // because the schema declares no shadow tables and no views.
        return new j(this, _shadowTablesMap, _viewTables, "note_table","goal_manager_table","daygoals_table");
    }

    @Override
    public c.v.a.c_2 d(c.t.c_2 configuration) {
        final l _openCallback = new l(configuration, new l.a(2) {
            @Override
            public void a(c.v.a.b_2 _db) {
                // Runs when a new database is created. IF NOT EXISTS keeps each statement from
                // failing on a table already present. Any schema edit has to change these
                // statements, the expected columns in b and the hash passed below together, or
                // validation fails.
                _db.i("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `goalId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `allDay` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `type` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `sendNotification` INTEGER NOT NULL, `notificationTimeOffset` INTEGER NOT NULL, `tracked` INTEGER NOT NULL, `repeatability` INTEGER NOT NULL, `forever` INTEGER NOT NULL, `iconId` TEXT, `daysItRepeats` TEXT, `repeatsUntil` TEXT)");
                _db.i("CREATE TABLE IF NOT EXISTS `goal_manager_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `allDay` INTEGER NOT NULL, `isTracked` INTEGER NOT NULL, `isForever` INTEGER NOT NULL, `foreverCreateCount` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `type` INTEGER NOT NULL, `sendNotification` INTEGER NOT NULL, `notificationTimeOffset` INTEGER NOT NULL, `repeatability` INTEGER NOT NULL, `iconId` TEXT, `daysItRepeats` TEXT, `repeatsUntil` TEXT, `totalChecked` INTEGER NOT NULL, `totalGoalCount` INTEGER NOT NULL, `onceEveryUnit` INTEGER NOT NULL, `onceEveryCount` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
                _db.i("CREATE TABLE IF NOT EXISTS `daygoals_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateId` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `categoryCode` TEXT, `dayNote` TEXT)");
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with INSERT OR REPLACE, so room_master_table keeps a single hash
                // row that later opens compare against.
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fca30bf8c1f8af0518f2352c2b49c0c7')");
            }

            // Builds the expected layout of each table and compares it with what the open database
            // reports. The first mismatch returns a failed result whose message shows Expected and
            // Found. Only when all three tables match is success returned.
            @Override
            public l.b_2 b(c.v.a.b_2 _db) {
                // Capacity 18 equals the number of columns put below. It is 22 for
                // goal_manager_table and 5 for daygoals_table.
                final HashMap<String, c.t.s.c_2.a> _columnsNote_table = new HashMap<String, c.t.s.c_2.a>(18);
                // The third argument mirrors NOT NULL in the CREATE statement: every INTEGER
                // column is true and every TEXT column false. The fourth argument is 1 only for
                // id, the primary key.
                _columnsNote_table.put("id", new c.t.s.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsNote_table.put("dateId", new c.t.s.c_2.a("dateId", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("goalId", new c.t.s.c_2.a("goalId", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("title", new c.t.s.c_2.a("title", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("description", new c.t.s.c_2.a("description", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("allDay", new c.t.s.c_2.a("allDay", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("startTime", new c.t.s.c_2.a("startTime", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("endTime", new c.t.s.c_2.a("endTime", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("type", new c.t.s.c_2.a("type", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("isChecked", new c.t.s.c_2.a("isChecked", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("sendNotification", new c.t.s.c_2.a("sendNotification", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("notificationTimeOffset", new c.t.s.c_2.a("notificationTimeOffset", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("tracked", new c.t.s.c_2.a("tracked", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("repeatability", new c.t.s.c_2.a("repeatability", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("forever", new c.t.s.c_2.a("forever", "INTEGER", true, 0, null, 1));
                _columnsNote_table.put("iconId", new c.t.s.c_2.a("iconId", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("daysItRepeats", new c.t.s.c_2.a("daysItRepeats", "TEXT", false, 0, null, 1));
                _columnsNote_table.put("repeatsUntil", new c.t.s.c_2.a("repeatsUntil", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected. An existing table that has any will not
                // compare equal.
                final HashSet<c.t.s.c_2.b_2> _foreignKeysNote_table = new HashSet<c.t.s.c_2.b_2>(0);
                final HashSet<c.t.s.c_2.d_2> _indicesNote_table = new HashSet<c.t.s.c_2.d_2>(0);
                final c.t.s.c_2 _infoNote_table = new c.t.s.c_2("note_table", _columnsNote_table, _foreignKeysNote_table, _indicesNote_table);
                final c.t.s.c_2 _existingNote_table = c.t.s.c_2.a(_db, "note_table");
                // Tables are checked in order, so goal_manager_table and daygoals_table are not
                // inspected once note_table fails.
                if (!_infoNote_table.equals(_existingNote_table)) {
                    return new l.b_2(false, "note_table(com.landevo.loonar.data.Note).\n"
                            + " Expected:\n" + _infoNote_table + "\n"
                            + " Found:\n" + _existingNote_table);
                }
                final HashMap<String, c.t.s.c_2.a> _columnsGoal_manager_table = new HashMap<String, c.t.s.c_2.a>(22);
                _columnsGoal_manager_table.put("id", new c.t.s.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsGoal_manager_table.put("dateId", new c.t.s.c_2.a("dateId", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("title", new c.t.s.c_2.a("title", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("description", new c.t.s.c_2.a("description", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("allDay", new c.t.s.c_2.a("allDay", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("isTracked", new c.t.s.c_2.a("isTracked", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("isForever", new c.t.s.c_2.a("isForever", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("foreverCreateCount", new c.t.s.c_2.a("foreverCreateCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("startTime", new c.t.s.c_2.a("startTime", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("endTime", new c.t.s.c_2.a("endTime", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("type", new c.t.s.c_2.a("type", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("sendNotification", new c.t.s.c_2.a("sendNotification", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("notificationTimeOffset", new c.t.s.c_2.a("notificationTimeOffset", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("repeatability", new c.t.s.c_2.a("repeatability", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("iconId", new c.t.s.c_2.a("iconId", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("daysItRepeats", new c.t.s.c_2.a("daysItRepeats", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("repeatsUntil", new c.t.s.c_2.a("repeatsUntil", "TEXT", false, 0, null, 1));
                _columnsGoal_manager_table.put("totalChecked", new c.t.s.c_2.a("totalChecked", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("totalGoalCount", new c.t.s.c_2.a("totalGoalCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("onceEveryUnit", new c.t.s.c_2.a("onceEveryUnit", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("onceEveryCount", new c.t.s.c_2.a("onceEveryCount", "INTEGER", true, 0, null, 1));
                _columnsGoal_manager_table.put("level", new c.t.s.c_2.a("level", "INTEGER", true, 0, null, 1));
                final HashSet<c.t.s.c_2.b_2> _foreignKeysGoal_manager_table = new HashSet<c.t.s.c_2.b_2>(0);
                final HashSet<c.t.s.c_2.d_2> _indicesGoal_manager_table = new HashSet<c.t.s.c_2.d_2>(0);
                final c.t.s.c_2 _infoGoal_manager_table = new c.t.s.c_2("goal_manager_table", _columnsGoal_manager_table, _foreignKeysGoal_manager_table, _indicesGoal_manager_table);
                final c.t.s.c_2 _existingGoal_manager_table = c.t.s.c_2.a(_db, "goal_manager_table");
                if (!_infoGoal_manager_table.equals(_existingGoal_manager_table)) {
                    return new l.b_2(false, "goal_manager_table(com.landevo.loonar.data.GoalManagerItem).\n"
                            + " Expected:\n" + _infoGoal_manager_table + "\n"
                            + " Found:\n" + _existingGoal_manager_table);
                }
                final HashMap<String, c.t.s.c_2.a> _columnsDaygoals_table = new HashMap<String, c.t.s.c_2.a>(5);
                _columnsDaygoals_table.put("id", new c.t.s.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsDaygoals_table.put("dateId", new c.t.s.c_2.a("dateId", "INTEGER", true, 0, null, 1));
                _columnsDaygoals_table.put("mood", new c.t.s.c_2.a("mood", "INTEGER", true, 0, null, 1));
                _columnsDaygoals_table.put("categoryCode", new c.t.s.c_2.a("categoryCode", "TEXT", false, 0, null, 1));
                _columnsDaygoals_table.put("dayNote", new c.t.s.c_2.a("dayNote", "TEXT", false, 0, null, 1));
                final HashSet<c.t.s.c_2.b_2> _foreignKeysDaygoals_table = new HashSet<c.t.s.c_2.b_2>(0);
                final HashSet<c.t.s.c_2.d_2> _indicesDaygoals_table = new HashSet<c.t.s.c_2.d_2>(0);
                final c.t.s.c_2 _infoDaygoals_table = new c.t.s.c_2("daygoals_table", _columnsDaygoals_table, _foreignKeysDaygoals_table, _indicesDaygoals_table);
                final c.t.s.c_2 _existingDaygoals_table = c.t.s.c_2.a(_db, "daygoals_table");
                if (!_infoDaygoals_table.equals(_existingDaygoals_table)) {
                    return new l.b_2(false, "daygoals_table(com.landevo.loonar.data.DayGoals).\n"
                            + " Expected:\n" + _infoDaygoals_table + "\n"
                            + " Found:\n" + _existingDaygoals_table);
                }
                return new l.b_2(true, null);
            }
        }, "fca30bf8c1f8af0518f2352c2b49c0c7", "880288780af220f2f6b053c5e87f7c45");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context stops creation here with IllegalArgumentException, before the open helper
        // is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory is expected to be the framework one
        final c.v.a.g.c_2 _factory = (c.v.a.g.c_2) configuration.a;
        return new c.v.a.g.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        // NoteDao is registered with an empty list, so no converter classes are tied to it.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // Double-checked lazy creation. The volatile field lets the unlocked fast path see a fully
    // built PlannerDaoImpl, and the lock ensures only one is created when threads race.
    @Override
    public NoteDao getDao() {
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
