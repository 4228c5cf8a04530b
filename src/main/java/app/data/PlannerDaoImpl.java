/*
 * Maps rows of note_table, goal_manager_table and daygoals_table to NoteItem, GoalItem and DayGoal
 * objects for the NoteDao interface, on top of Room. The constructor builds every insert, update
 * and delete adapter and every single-purpose SQL statement once, against one RoomDatabase, and
 * the methods reuse them on each call. Each write runs one adapter call or one cached statement
 * inside its own transaction. Reads either run a query once on the calling thread and return a
 * list, or return LiveData whose query Room runs again after writes to the watched table. Every
 * reader rebuilds objects field by field from columns it finds by name.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for three tables: note_table, goal_manager_table and daygoals_table. Every write has
 * the same shape. It calls assertNotSuspendingTransaction(), then beginTransaction() just before a
 * try block. setTransactionSuccessful() is the last step inside the try, and endTransaction() is in
 * the finally. setTransactionSuccessful() is reached only when the work before it returned
 * normally, while endTransaction() runs on every path, so each beginTransaction() is matched by an
 * endTransaction() once the try is entered. New writes should keep this shape and order.
 */
public final class PlannerDaoImpl implements NoteDao {
  /**
   * Every adapter, statement and query built in the constructor is bound to this one instance. The
   * transaction calls, the pooled queries and the invalidation tracker behind the LiveData readers
   * all go through it, so all methods see the same database.
   */
  public final RoomDatabase database;

  /**
   * Insert adapters, one per table. createQuery() gives the SQL and bind() binds one object into it.
   * The column list in createQuery() and the bind positions in bind() must agree one for one, or values land in the wrong
   * columns.
   */
  public final EntityInsertionAdapter<NoteItem> noteInsertionAdapter;

  /**
   * Inserts one GoalItem into goal_manager_table using 22 placeholders. goal_manager_table has no
   * goalId column, so every position after dateId is one lower than in the note binding: title is
   * 3 here and 4 there. Bind code copied between the two adapters without renumbering puts values
   * in the wrong columns.
   */
  public final EntityInsertionAdapter<GoalItem> goalInsertionAdapter;

  /**
   * Inserts one DayGoal into daygoals_table using five placeholders. Its key field is dayGoalId
   * rather than rowId, and the day goal update and delete adapters below key on that same field.
   */
  public final EntityInsertionAdapter<DayGoal> dayGoalInsertionAdapter;

  /**
   * Deletes a note by rowId alone. Its bind() reads no other field, so a NoteItem holding only the
   * right rowId removes the row just as a fully filled one would.
   */
  public final EntityDeletionOrUpdateAdapter<NoteItem> noteDeletionAdapter;

  /**
   * Deletes a goal_manager_table row by rowId. updateTrackerStatus calls it, so that method
   * removes the row rather than changing a column of it.
   */
  public final EntityDeletionOrUpdateAdapter<GoalItem> goalDeletionAdapter;

  /**
   * Deletes one daygoals_table row by dayGoalId. deleteGoal is the only method in this class that
   * calls it.
   */
  public final EntityDeletionOrUpdateAdapter<DayGoal> dayGoalDeletionAdapter;

  /**
   * Writes all 18 note columns back to the row whose id equals rowId, so any field that is null or
   * out of date on the passed object replaces the stored value. It binds 19 values: 18 for SET and
   * rowId again for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<NoteItem> noteUpdateAdapter;

  /**
   * Does the same full-row rewrite for goal_manager_table: 22 SET values plus rowId for WHERE, so
   * 23 positions in all.
   */
  public final EntityDeletionOrUpdateAdapter<GoalItem> goalUpdateAdapter;

  /**
   * Does the same full-row rewrite for daygoals_table, keyed by dayGoalId: five SET values plus
   * one WHERE value.
   */
  public final EntityDeletionOrUpdateAdapter<DayGoal> dayGoalUpdateAdapter;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL string. acquire() hands out a compiled
   * statement and release() takes it back for the next caller, so every method that acquires one
   * releases it in its finally block.
   */
  public final SharedSQLiteStatement deleteNoteStatement;

  /**
   * Changes only the type column of one note and leaves every other column as stored.
   * updateEntryColor is the method that uses it.
   */
  public final SharedSQLiteStatement updateNoteTypeStatement;

  /**
   * Sets iconId on one note. updateEntryIcon binds a null icon as SQL NULL, which clears the
   * column.
   */
  public final SharedSQLiteStatement updateNoteIconStatement;

  public final SharedSQLiteStatement updateNoteTitleStatement;

  public final SharedSQLiteStatement updateNoteDescriptionStatement;

  /**
   * Sets allDay on one note to the 1 or 0 that updateEntryAllDay works out from its boolean.
   */
  public final SharedSQLiteStatement updateNoteAllDayStatement;

  public final SharedSQLiteStatement updateNoteStartTimeStatement;

  public final SharedSQLiteStatement updateNoteEndTimeStatement;

  /**
   * Sets sendNotification on one note. updateEntrySendNotification fills it from its goalCompleted
   * flag.
   */
  public final SharedSQLiteStatement updateNoteSendNotificationStatement;

  /**
   * Sets notificationTimeOffset on one note. updateEntryNotificationOffset binds its short
   * argument here.
   */
  public final SharedSQLiteStatement updateNoteTimeOffsetStatement;

  /**
   * Raises foreverCreateCount by one inside SQL. The current count need not be read before the
   * write, and the result does not depend on the value the caller last saw.
   */
  public final SharedSQLiteStatement incrementForeverCreateCountStatement;

  /**
   * Matches on dateId rather than id, so one run changes categoryCode on every daygoals_table row
   * that shares the date.
   */
  public final SharedSQLiteStatement updateDayGoalCategoryStatement;

  /**
   * Removes every daygoals_table row with the given dateId. One run may remove zero, one or
   * several rows.
   */
  public final SharedSQLiteStatement deleteDayGoalsByDateStatement;

  /**
   * Only SQL text and binding rules are set up here. Room calls each createQuery() when that
   * statement is first acquired, so building the DAO does no database work.
   */
  public PlannerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.noteInsertionAdapter = new EntityInsertionAdapter<NoteItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound rowId of 0 into NULL, so an object with no id yet reaches
        // SQLite with a NULL id instead of id 0; any other id is inserted as given. OR ABORT makes
        // a constraint clash fail the statement and throw, rather than replace or skip the
        // existing row.
        return "INSERT OR ABORT INTO `note_table` (`id`,`dateId`,`goalId`,`title`,`description`,`allDay`,`startTime`,`endTime`,`type`,`isChecked`,`sendNotification`,`notificationTimeOffset`,`tracked`,`repeatability`,`forever`,`iconId`,`daysItRepeats`,`repeatsUntil`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteItem value) {
        // Positions follow the column list in createQuery(): 1 is id, 2 dateId, 3 goalId, and so on up to 18
        // repeatsUntil. Adding a column in the middle means renumbering every later bind.
        stmt.bindLong(1, value.rowId);
        stmt.bindLong(2, value.dateId);
        stmt.bindLong(3, value.goalId);
        // Android's bindString does not accept null, so each nullable String column uses bindNull
        // instead. The same check repeats for every text column below and in the other adapters.
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers turn them back
        // with != 0, so a stored 1 reads as true and a stored 0 as false.
        _tmp = value.allDay ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endTime);
        }
        // type widens to long for binding. Readers narrow it back with (byte) getShort(), so only
        // values from -128 to 127 survive the round trip; a stored 200 would read back as -56.
        stmt.bindLong(9, value.type);
        final int _tmp_1;
        _tmp_1 = value.isChecked ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.sendNotification ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // Readers fetch notificationTimeOffset with getShort(), so it keeps its value only within
        // -32768 to 32767.
        stmt.bindLong(12, value.notificationTimeOffset);
        final int _tmp_3;
        _tmp_3 = value.tracked ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // repeatability comes back through the same byte narrowing as type.
        stmt.bindLong(14, value.repeatability);
        final int _tmp_4;
        _tmp_4 = value.forever ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.iconId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.iconId);
        }
        if (value.daysItRepeats == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.daysItRepeats);
        }
        if (value.repeatsUntil == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.repeatsUntil);
        }
      }
    };
    this.goalInsertionAdapter = new EntityInsertionAdapter<GoalItem>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif and OR ABORT handling as the note insert. The column list and the
        // placeholders must stay the same length; an extra placeholder without a column, or the
        // reverse, fails when SQLite prepares the statement.
        return "INSERT OR ABORT INTO `goal_manager_table` (`id`,`dateId`,`title`,`description`,`allDay`,`isTracked`,`isForever`,`foreverCreateCount`,`startTime`,`endTime`,`type`,`sendNotification`,`notificationTimeOffset`,`repeatability`,`iconId`,`daysItRepeats`,`repeatsUntil`,`totalChecked`,`totalGoalCount`,`onceEveryUnit`,`onceEveryCount`,`level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalItem value) {
        // A rowId of 0 reaches the SQL as NULL through nullif. insertTracker returns the row id
        // the database ends up with, so that return value is the one to keep.
        stmt.bindLong(1, value.rowId);
        stmt.bindLong(2, value.dateId);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        final int _tmp;
        _tmp = value.allDay ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTracked ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForever ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // foreverCreateCount is stored as the object holds it. After the insert,
        // incrementForeverCreateCount adds to it in SQL, while updateTracker overwrites it with
        // whatever value the passed object carries.
        stmt.bindLong(8, value.foreverCreateCount);
        if (value.startTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.endTime);
        }
        stmt.bindLong(11, value.type);
        final int _tmp_3;
        _tmp_3 = value.sendNotification ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.notificationTimeOffset);
        stmt.bindLong(14, value.repeatability);
        if (value.iconId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.iconId);
        }
        if (value.daysItRepeats == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.daysItRepeats);
        }
        if (value.repeatsUntil == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.repeatsUntil);
        }
        // Positions 18 to 22 are the five int columns that note_table lacks. They are bound
        // directly with bindLong and never take NULL.
        stmt.bindLong(18, value.totalChecked);
        stmt.bindLong(19, value.totalGoalCount);
        stmt.bindLong(20, value.onceEveryUnit);
        stmt.bindLong(21, value.onceEveryCount);
        stmt.bindLong(22, value.level);
      }
    };
    this.dayGoalInsertionAdapter = new EntityInsertionAdapter<DayGoal>(__db) {
      @Override
      public String createQuery() {
        // Five columns and five placeholders, with nullif on the id as in the other two insert
        // adapters.
        return "INSERT OR ABORT INTO `daygoals_table` (`id`,`dateId`,`mood`,`categoryCode`,`dayNote`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DayGoal value) {
        // dayGoalId is the key for DayGoal, in the role rowId has for notes and goals. A value of
        // 0 becomes NULL in the SQL.
        stmt.bindLong(1, value.dayGoalId);
        stmt.bindLong(2, value.dateId);
        // mood is stored as a number. getMoodGoalsBefore and getTrackersList later leave out rows
        // whose mood is -1.
        stmt.bindLong(3, value.mood);
        if (value.categoryCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryCode);
        }
        if (value.dayNote == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dayNote);
        }
      }
    };
    // Delete adapters bind only the id. handle() returns how many rows were removed, and the
    // delete methods in this class discard that count, so deleting a row that is not there raises
    // no error.
    this.noteDeletionAdapter = new EntityDeletionOrUpdateAdapter<NoteItem>(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is filled with rowId in bind(). A rowId that matches no row deletes
        // nothing.
        return "DELETE FROM `note_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteItem value) {
        stmt.bindLong(1, value.rowId);
      }
    };
    // Same single-placeholder delete, keyed on the goal's rowId.
    this.goalDeletionAdapter = new EntityDeletionOrUpdateAdapter<GoalItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `goal_manager_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalItem value) {
        stmt.bindLong(1, value.rowId);
      }
    };
    // Keyed on dayGoalId, the DayGoal counterpart of rowId.
    this.dayGoalDeletionAdapter = new EntityDeletionOrUpdateAdapter<DayGoal>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `daygoals_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DayGoal value) {
        stmt.bindLong(1, value.dayGoalId);
      }
    };
    // OR ABORT makes a constraint clash fail the whole update and throw, leaving the row as it
    // was.
    this.noteUpdateAdapter = new EntityDeletionOrUpdateAdapter<NoteItem>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE, and bind() fills both with rowId, at positions 1 and
        // 19. The statement therefore rewrites the key with its own value and never moves a row to
        // a new id.
        return "UPDATE OR ABORT `note_table` SET `id` = ?,`dateId` = ?,`goalId` = ?,`title` = ?,`description` = ?,`allDay` = ?,`startTime` = ?,`endTime` = ?,`type` = ?,`isChecked` = ?,`sendNotification` = ?,`notificationTimeOffset` = ?,`tracked` = ?,`repeatability` = ?,`forever` = ?,`iconId` = ?,`daysItRepeats` = ?,`repeatsUntil` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteItem value) {
        stmt.bindLong(1, value.rowId);
        stmt.bindLong(2, value.dateId);
        stmt.bindLong(3, value.goalId);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        final int _tmp;
        _tmp = value.allDay ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endTime);
        }
        stmt.bindLong(9, value.type);
        final int _tmp_1;
        _tmp_1 = value.isChecked ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.sendNotification ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.notificationTimeOffset);
        final int _tmp_3;
        _tmp_3 = value.tracked ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        stmt.bindLong(14, value.repeatability);
        final int _tmp_4;
        _tmp_4 = value.forever ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.iconId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.iconId);
        }
        if (value.daysItRepeats == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.daysItRepeats);
        }
        if (value.repeatsUntil == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.repeatsUntil);
        }
        // The WHERE value. If no row has this id, the update changes nothing and raises no error.
        stmt.bindLong(19, value.rowId);
      }
    };
    this.goalUpdateAdapter = new EntityDeletionOrUpdateAdapter<GoalItem>(__db) {
      @Override
      public String createQuery() {
        // 22 SET positions plus the WHERE id at 23. Adding a column means changing this list, the
        // insert column list and both bind() bodies together.
        return "UPDATE OR ABORT `goal_manager_table` SET `id` = ?,`dateId` = ?,`title` = ?,`description` = ?,`allDay` = ?,`isTracked` = ?,`isForever` = ?,`foreverCreateCount` = ?,`startTime` = ?,`endTime` = ?,`type` = ?,`sendNotification` = ?,`notificationTimeOffset` = ?,`repeatability` = ?,`iconId` = ?,`daysItRepeats` = ?,`repeatsUntil` = ?,`totalChecked` = ?,`totalGoalCount` = ?,`onceEveryUnit` = ?,`onceEveryCount` = ?,`level` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalItem value) {
        stmt.bindLong(1, value.rowId);
        stmt.bindLong(2, value.dateId);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        final int _tmp;
        _tmp = value.allDay ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTracked ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForever ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.foreverCreateCount);
        if (value.startTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.endTime);
        }
        stmt.bindLong(11, value.type);
        final int _tmp_3;
        _tmp_3 = value.sendNotification ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.notificationTimeOffset);
        stmt.bindLong(14, value.repeatability);
        if (value.iconId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.iconId);
        }
        if (value.daysItRepeats == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.daysItRepeats);
        }
        if (value.repeatsUntil == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.repeatsUntil);
        }
        stmt.bindLong(18, value.totalChecked);
        stmt.bindLong(19, value.totalGoalCount);
        stmt.bindLong(20, value.onceEveryUnit);
        stmt.bindLong(21, value.onceEveryCount);
        stmt.bindLong(22, value.level);
        // Position 23 repeats rowId for WHERE, so the id written at position 1 is the id of the
        // row being updated.
        stmt.bindLong(23, value.rowId);
      }
    };
    this.dayGoalUpdateAdapter = new EntityDeletionOrUpdateAdapter<DayGoal>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five for SET and one for WHERE, with both id positions filled from
        // dayGoalId.
        return "UPDATE OR ABORT `daygoals_table` SET `id` = ?,`dateId` = ?,`mood` = ?,`categoryCode` = ?,`dayNote` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DayGoal value) {
        stmt.bindLong(1, value.dayGoalId);
        stmt.bindLong(2, value.dateId);
        stmt.bindLong(3, value.mood);
        if (value.categoryCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryCode);
        }
        if (value.dayNote == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dayNote);
        }
        // The WHERE id is matched on dayGoalId again; a DayGoal whose dayGoalId matches no row
        // updates nothing.
        stmt.bindLong(6, value.dayGoalId);
      }
    };
    // Has the same effect as noteDeletionAdapter but takes a bare id, so deleteEntryById works
    // without a NoteItem.
    this.deleteNoteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM note_table WHERE id =?";
        return _query;
      }
    };
    // Each single-column note update below has two placeholders: the new value at 1 and the note
    // id at 2. An id that matches no row changes nothing.
    this.updateNoteTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET type=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteIconStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET iconId=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET title=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteDescriptionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET description=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteAllDayStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET allDay=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteStartTimeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET startTime=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteEndTimeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET endTime=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteSendNotificationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET sendNotification=? WHERE id =?";
        return _query;
      }
    };
    this.updateNoteTimeOffsetStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE note_table SET notificationTimeOffset=? WHERE id =?";
        return _query;
      }
    };
    this.incrementForeverCreateCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite does the arithmetic in one statement: a stored 4 becomes 5. A NULL count stays
        // NULL, since NULL + 1 is NULL in SQL.
        String _query = "UPDATE goal_manager_table SET foreverCreateCount = foreverCreateCount + 1 WHERE id =?";
        return _query;
      }
    };
    this.updateDayGoalCategoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because the WHERE is on dateId, two rows dated 20 would both receive the new
        // categoryCode.
        String _query = "UPDATE daygoals_table SET categoryCode=? WHERE dateId=? ";
        return _query;
      }
    };
    this.deleteDayGoalsByDateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row for the date. dayGoalDeletionAdapter, by contrast, removes one row by
        // its dayGoalId.
        String _query = "DELETE FROM daygoals_table WHERE dateId =?";
        return _query;
      }
    };
  }

  /**
   * Inserts one note through the insert adapter. The result is held in a local and returned only
   * after setTransactionSuccessful() has run. If the insert throws, it is skipped, endTransaction() still runs, and the exception
   * reaches the caller.
   */
  @Override
  public long insertEntry(final NoteItem entry) {
    database.assertNotSuspendingTransaction();
    // The transaction opens only after Room's check has passed, so a call the check rejects never
    // opens a transaction it would then have to close.
    database.beginTransaction();
    try {
      // insertAndReturnId gives back the new row's id as a long but does not write it into
      // entry.rowId. A caller that keeps using entry has to set the id from the returned value
      // itself.
      long _result = noteInsertionAdapter.insertAndReturnId(entry);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one day goal through the insert adapter. Nothing is returned; an insert that throws
   * skips setTransactionSuccessful().
   */
  @Override
  public void insertDayGoal(final DayGoal dayGoal) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Nothing comes back, so a caller that needs the new day goal's id has to read the row back,
      // for example with getActiveGoals on its dateId.
      dayGoalInsertionAdapter.insert(dayGoal);
      // setTransactionSuccessful() comes after the insert, so it runs only when the insert went through.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rewrites every column of the note whose id is entry.rowId, through noteUpdateAdapter. The
   * changed-row count from handle() is dropped, so a note that no longer exists produces no error.
   */
  @Override
  public void updateEntry(final NoteItem entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle() binds the whole object, so all 18 columns come from entry, not only the fields
      // the caller changed.
      noteUpdateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the note whose id is entry.rowId; the other fields of entry are not read.
   */
  @Override
  public void deleteEntry(final NoteItem entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      noteDeletionAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes a note by bare id through the cached statement. rowId is a long here, while the
   * single-column note updates below take an int id.
   */
  @Override
  public void deleteEntryById(final long rowId) {
    database.assertNotSuspendingTransaction();
    // The statement is fetched and bound before beginTransaction(), outside the try. If binding
    // throws, neither beginTransaction() nor endTransaction() runs, so their pairing still holds.
    final SupportSQLiteStatement _stmt = deleteNoteStatement.acquire();
    _stmt.bindLong(1, rowId);
    database.beginTransaction();
    try {
      // Runs only after beginTransaction(), and setTransactionSuccessful() follows only if this returned normally.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is handed back, so no other caller can acquire
      // and rebind it while this write is still open.
      database.endTransaction();
      // hand the cached statement back so it can be reused
      deleteNoteStatement.release(_stmt);
    }
  }

  /**
   * Writes the byte into the type column of the note with this id; no other column changes.
   */
  @Override
  public void updateEntryColor(final byte type, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteTypeStatement.acquire();
    // The byte widens to long with its sign kept, so -1 binds as -1, not 255.
    _stmt.bindLong(1, type);
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // This sits in the finally, so it runs whether or not executeUpdateDelete() threw.
      updateNoteTypeStatement.release(_stmt);
    }
  }

  /**
   * Writes iconId for one note. A null iconId binds NULL and clears the column instead of
   * throwing.
   */
  @Override
  public void updateEntryIcon(final String iconId, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteIconStatement.acquire();
    if (iconId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, iconId);
    }
    // Both placeholders are bound on every call, because a cached statement can come back from
    // acquire() still holding the values from its last use.
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteIconStatement.release(_stmt);
    }
  }

  /**
   * Writes the title of one note; a null title binds NULL and clears it.
   */
  @Override
  public void updateEntryTitle(final String title, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteTitleStatement.acquire();
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteTitleStatement.release(_stmt);
    }
  }

  /**
   * Writes the description of one note; a null description binds NULL and clears it.
   */
  @Override
  public void updateEntryDescription(final String description, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteDescriptionStatement.acquire();
    if (description == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, description);
    }
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteDescriptionStatement.release(_stmt);
    }
  }

  /**
   * Writes allDay for one note from a boolean.
   */
  @Override
  public void updateEntryAllDay(final boolean flag, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteAllDayStatement.acquire();
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding the adapters use. A note set to true
    // here therefore lands, under observeEntries' ORDER BY allDay DESC, among the notes already
    // stored with 1.
    _tmp = flag ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteAllDayStatement.release(_stmt);
    }
  }

  /**
   * Writes startTime as text. Readers that ORDER BY startTime compare it character by character,
   * so '09:00' sorts before '10:00' while '9:00' sorts after it.
   */
  @Override
  public void updateEntryStartTime(final String startTime, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteStartTimeStatement.acquire();
    if (startTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, startTime);
    }
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteStartTimeStatement.release(_stmt);
    }
  }

  /**
   * Writes endTime as text. A null endTime binds NULL, which comes before any text in the
   * ascending sorts the readers use.
   */
  @Override
  public void updateEntryEndTime(final String endTime, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteEndTimeStatement.acquire();
    if (endTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, endTime);
    }
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteEndTimeStatement.release(_stmt);
    }
  }

  /**
   * Writes goalCompleted into the sendNotification column as 1 or 0; no other column changes.
   */
  @Override
  public void updateEntrySendNotification(final boolean goalCompleted, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteSendNotificationStatement.acquire();
    final int _tmp;
    _tmp = goalCompleted ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteSendNotificationStatement.release(_stmt);
    }
  }

  /**
   * Writes the short argument into notificationTimeOffset. The short widens with its sign kept, so
   * -30 binds as -30.
   */
  @Override
  public void updateEntryNotificationOffset(final short type, final int rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNoteTimeOffsetStatement.acquire();
    _stmt.bindLong(1, type);
    _stmt.bindLong(2, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNoteTimeOffsetStatement.release(_stmt);
    }
  }

  /**
   * Same shape as insertEntry, but for goal_manager_table. rowId 0 is sent as NULL, and the result
   * is returned only after setTransactionSuccessful().
   */
  @Override
  public long insertTracker(final GoalItem entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // As with insertEntry, the returned id is not written back into entry.rowId.
      long _result = goalInsertionAdapter.insertAndReturnId(entry);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites all 22 goal columns from entry, foreverCreateCount included. If entry was read when
   * the count was 3 and incrementForeverCreateCount has run twice since then, making it 5, this
   * call writes 3 back.
   */
  @Override
  public void updateTracker(final GoalItem entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      goalUpdateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs goalDeletionAdapter, so it deletes the goal_manager_table row whose id equals
   * entry.rowId. No column is updated, and no other field of entry is read.
   */
  @Override
  public void updateTrackerStatus(final GoalItem entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      goalDeletionAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Raises foreverCreateCount by one for the goal with this id. An id with no row changes nothing
   * and raises no error.
   */
  @Override
  public void incrementForeverCreateCount(final long rowId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = incrementForeverCreateCountStatement.acquire();
    // The id is bound before the transaction opens; this step touches only the statement object,
    // not the database.
    _stmt.bindLong(1, rowId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      incrementForeverCreateCountStatement.release(_stmt);
    }
  }

  /**
   * Deletes one daygoals_table row, chosen by dayGoal.dayGoalId; other rows for the same date
   * stay.
   */
  @Override
  public void deleteGoal(final DayGoal dayGoal) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      dayGoalDeletionAdapter.handle(dayGoal);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rewrites all five day goal columns of the row whose id is dayGoal.dayGoalId.
   */
  @Override
  public void updateGoal(final DayGoal dayGoal) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      dayGoalUpdateAdapter.handle(dayGoal);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets categoryCode on every daygoals_table row with this dateId. A null categoryCode binds NULL
   * and clears it on all of those rows.
   */
  @Override
  public void updateDayGoalCategory(final String categoryCode, final int dateId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDayGoalCategoryStatement.acquire();
    if (categoryCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, categoryCode);
    }
    _stmt.bindLong(2, dateId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDayGoalCategoryStatement.release(_stmt);
    }
  }

  /**
   * Deletes all day goal rows for the date in one statement. If the statement throws, the
   * transaction is not marked successful, so none of the rows are removed.
   */
  @Override
  public void deleteDayGoalsForDate(final int dateId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDayGoalsByDateStatement.acquire();
    _stmt.bindLong(1, dateId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteDayGoalsByDateStatement.release(_stmt);
    }
  }

  /**
   * Runs a query the caller builds and returns column 0 of the first row as an int. The caller
   * owns the query object, so nothing is released here, and no transaction is opened around the
   * query.
   */
  @Override
  public int executeRawQuery(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    // maybeCopy is false and there is no cancellation signal, so the cursor is read as SQLite
    // returns it and nothing outside can cancel the query.
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final int _result;
      // moveToFirst() is false for an empty result, which gives 0; a first row whose column 0
      // holds 0 also gives 0. Extra rows and columns are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else  {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor closes in finally, whether the read returned or threw.
      _cursor.close();
    }
  }

  /**
   * Returns LiveData of the goal with this id, as a list that is empty when no row matches. The
   * query is acquired and bound once, here, and every later run reuses that bound id.
   */
  @Override
  public LiveData<List<GoalItem>> observeTrackerById(final long rowId) {
    // Taken from Room's shared query pool with room for one argument. It goes back to the pool
    // only through release() in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table WHERE id =?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // Watches goal_manager_table only, so writes to the other two tables don't trigger a new run.
    // inTransaction is false, so each run is a plain query.
    return database.getInvalidationTracker().createLiveData(new String[] {"goal_manager_table"}, false, new Callable<List<GoalItem>>() {
      @Override
      public List<GoalItem> call() {
        // Room runs call() on its own executor while the LiveData is observed, and again after
        // each change to goal_manager_table.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run, so the column order of SELECT *
          // doesn't matter. A column the table lacks throws IllegalArgumentException here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
          final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
          final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
          final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
          final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
          final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
          final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
          final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
          final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
          final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // getCount() only sets the list's starting capacity. The loop adds one item per row, and
          // an empty cursor gives an empty list.
          final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalItem _item;
            final int _tmpId;
            final int _tmpDateId;
            // Values go into locals first because GoalItem's constructor takes every column except
            // the id. The id is read after construction and set on rowId.
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpAllDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllDay);
            // Any nonzero stored value reads as true. The writers in this class store only 1 or 0.
            _tmpAllDay = _tmp != 0;
            final boolean _tmpIsTracked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
            _tmpIsTracked = _tmp_1 != 0;
            final boolean _tmpIsForever;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
            _tmpIsForever = _tmp_2 != 0;
            final int _tmpForeverCreateCount;
            _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final byte _tmpType;
            // The cast keeps the low 8 bits: a stored 200 becomes -56, while values from -128 to
            // 127 come through unchanged.
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            final boolean _tmpSendNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
            _tmpSendNotification = _tmp_3 != 0;
            final short _tmpNotificationTimeOffset;
            _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
            final byte _tmpRepeatability;
            _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
            final String _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            }
            final String _tmpDaysItRepeats;
            if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
              _tmpDaysItRepeats = null;
            } else {
              _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
            }
            final String _tmpRepeatsUntil;
            if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
              _tmpRepeatsUntil = null;
            } else {
              _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
            }
            final int _tmpTotalChecked;
            _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
            final int _tmpTotalGoalCount;
            _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
            final int _tmpOnceEveryUnit;
            _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
            final int _tmpOnceEveryCount;
            _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            // Arguments are passed by position. title and description are both Strings, as are
            // startTime and endTime, so swapping either pair still compiles but fills the wrong
            // fields.
            _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.rowId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays held for the whole life of the LiveData. It goes back to the pool
      // only when the garbage collector finalizes this callable, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every goal as LiveData, ordered by startTime, then endTime, then title. ASC is written
   * only after title, but SQLite sorts ascending by default, so all three keys run ascending and
   * NULL startTime values come first.
   */
  @Override
  public LiveData<List<GoalItem>> observeAllTrackers() {
    // The query has no parameters, so the argument count passed is 0 and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table ORDER BY startTime,endTime,title ASC", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"goal_manager_table"}, false, new Callable<List<GoalItem>>() {
      @Override
      public List<GoalItem> call() {
        // Each run executes the same pooled query again and closes its cursor in finally, so no
        // cursor outlives a run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
          final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
          final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
          final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
          final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
          final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
          final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
          final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
          final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
          final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalItem _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpAllDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllDay);
            _tmpAllDay = _tmp != 0;
            final boolean _tmpIsTracked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
            _tmpIsTracked = _tmp_1 != 0;
            final boolean _tmpIsForever;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
            _tmpIsForever = _tmp_2 != 0;
            // foreverCreateCount comes back as the current stored count, including any increments
            // made by incrementForeverCreateCount since the row was inserted.
            final int _tmpForeverCreateCount;
            _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final byte _tmpType;
            // Same byte narrowing as the other readers: values outside -128 to 127 wrap around.
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            final boolean _tmpSendNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
            _tmpSendNotification = _tmp_3 != 0;
            final short _tmpNotificationTimeOffset;
            // notificationTimeOffset comes back as a short with no further narrowing cast.
            _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
            final byte _tmpRepeatability;
            _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
            final String _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            }
            final String _tmpDaysItRepeats;
            if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
              _tmpDaysItRepeats = null;
            } else {
              _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
            }
            final String _tmpRepeatsUntil;
            if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
              _tmpRepeatsUntil = null;
            } else {
              _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
            }
            final int _tmpTotalChecked;
            _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
            final int _tmpTotalGoalCount;
            _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
            final int _tmpOnceEveryUnit;
            _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
            final int _tmpOnceEveryCount;
            _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            // Same argument order as every other GoalItem reader. A new column has to go into the
            // constructor call in each of them, in the same position.
            _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.rowId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only goals with isTracked = 1. The writers here store true as 1, so every tracked goal
   * written through this class matches.
   */
  @Override
  public LiveData<List<GoalItem>> observeTrackers() {
    // Same three-key order as observeAllTrackers; the doubled space in the SQL has no effect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table WHERE isTracked=1 ORDER BY  startTime,endTime,title ASC", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"goal_manager_table"}, false, new Callable<List<GoalItem>>() {
      @Override
      public List<GoalItem> call() {
        // Each run queries the whole filtered set again. Nothing carries over between runs except
        // the bound statement.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
          final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
          final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
          final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
          final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
          final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
          final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
          final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
          final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
          final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalItem _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpAllDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllDay);
            _tmpAllDay = _tmp != 0;
            final boolean _tmpIsTracked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
            _tmpIsTracked = _tmp_1 != 0;
            final boolean _tmpIsForever;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
            _tmpIsForever = _tmp_2 != 0;
            final int _tmpForeverCreateCount;
            _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final byte _tmpType;
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            final boolean _tmpSendNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
            _tmpSendNotification = _tmp_3 != 0;
            final short _tmpNotificationTimeOffset;
            _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
            final byte _tmpRepeatability;
            _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
            final String _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            }
            final String _tmpDaysItRepeats;
            if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
              _tmpDaysItRepeats = null;
            } else {
              _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
            }
            final String _tmpRepeatsUntil;
            if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
              _tmpRepeatsUntil = null;
            } else {
              _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
            }
            final int _tmpTotalChecked;
            _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
            final int _tmpTotalGoalCount;
            _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
            final int _tmpOnceEveryUnit;
            _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
            final int _tmpOnceEveryCount;
            _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.rowId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of observeTrackerById: one query on the calling thread, returning a list
   * that is empty when no row has this id.
   */
  @Override
  public List<GoalItem> getTrackerById(final long rowId) {
    // Pooled like the query in the LiveData version, but released in finally at the end of this
    // same call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table WHERE id =?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // Room's check runs before any query reaches the database. The binding above only fills in the
    // pooled statement object.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
      final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
      final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
      final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
      final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final boolean _tmpIsTracked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpIsTracked = _tmp_1 != 0;
        final boolean _tmpIsForever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
        _tmpIsForever = _tmp_2 != 0;
        final int _tmpForeverCreateCount;
        _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpSendNotification;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_3 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        final int _tmpTotalChecked;
        _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
        final int _tmpTotalGoalCount;
        _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
        final int _tmpOnceEveryUnit;
        _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
        final int _tmpOnceEveryCount;
        _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back only after the cursor reading it has closed. Both steps run in
      // finally, so the query is returned even when reading throws.
      _statement.release();
    }
  }

  /**
   * Returns goals with isForever = 1, ordered by type, then id. Rows (id 3, type 2), (id 4, type
   * 1) and (id 5, type 2) come back as 4, 3, 5.
   */
  @Override
  public List<GoalItem> getForeverTrackers() {
    // There is no LIMIT, so every forever goal is read into memory at once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table WHERE isForever=1 ORDER BY type, id", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
      final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
      final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
      final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
      final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final boolean _tmpIsTracked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpIsTracked = _tmp_1 != 0;
        final boolean _tmpIsForever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
        _tmpIsForever = _tmp_2 != 0;
        final int _tmpForeverCreateCount;
        _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpSendNotification;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_3 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        final int _tmpTotalChecked;
        _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
        final int _tmpTotalGoalCount;
        _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
        final int _tmpOnceEveryUnit;
        _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
        final int _tmpOnceEveryCount;
        _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to 21 goals from goal_manager_table. The SQL has no ORDER BY, so SQLite decides
   * which rows come back and in what order.
   */
  @Override
  public List<GoalItem> getFirstTrackers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM goal_manager_table LIMIT 21", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "isForever");
      final int _cursorIndexOfForeverCreateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "foreverCreateCount");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final int _cursorIndexOfTotalChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChecked");
      final int _cursorIndexOfTotalGoalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGoalCount");
      final int _cursorIndexOfOnceEveryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryUnit");
      final int _cursorIndexOfOnceEveryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "onceEveryCount");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      // The LIMIT caps the list at 21 items; a table with fewer rows gives a shorter list.
      final List<GoalItem> _result = new ArrayList<GoalItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final boolean _tmpIsTracked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpIsTracked = _tmp_1 != 0;
        final boolean _tmpIsForever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForever);
        _tmpIsForever = _tmp_2 != 0;
        final int _tmpForeverCreateCount;
        _tmpForeverCreateCount = _cursor.getInt(_cursorIndexOfForeverCreateCount);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpSendNotification;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_3 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        final int _tmpTotalChecked;
        _tmpTotalChecked = _cursor.getInt(_cursorIndexOfTotalChecked);
        final int _tmpTotalGoalCount;
        _tmpTotalGoalCount = _cursor.getInt(_cursorIndexOfTotalGoalCount);
        final int _tmpOnceEveryUnit;
        _tmpOnceEveryUnit = _cursor.getInt(_cursorIndexOfOnceEveryUnit);
        final int _tmpOnceEveryCount;
        _tmpOnceEveryCount = _cursor.getInt(_cursorIndexOfOnceEveryCount);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item = new GoalItem(_tmpDateId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpIsTracked,_tmpIsForever,_tmpForeverCreateCount,_tmpStartTime,_tmpEndTime,_tmpType,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpRepeatability,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil,_tmpTotalChecked,_tmpTotalGoalCount,_tmpOnceEveryUnit,_tmpOnceEveryCount,_tmpLevel);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns day goals as LiveData, newest dateId first. dayNote > 0 leaves out rows whose dayNote
   * is NULL, since a comparison with NULL is never true.
   */
  @Override
  public LiveData<List<DayGoal>> observeAllGoals() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table WHERE dayNote > 0 ORDER BY dateId DESC ", 0);
    // Watches daygoals_table only, so changes to notes or goals don't trigger a new run of this
    // query.
    return database.getInvalidationTracker().createLiveData(new String[] {"daygoals_table"}, false, new Callable<List<DayGoal>>() {
      @Override
      public List<DayGoal> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
          final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayGoal _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final byte _tmpMood;
            // mood goes through the same byte cast, so -1 reads back as -1.
            _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpDayNote;
            if (_cursor.isNull(_cursorIndexOfDayNote)) {
              _tmpDayNote = null;
            } else {
              _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
            }
            // DayGoal's constructor takes date, mood, category and note but not the key. dayGoalId
            // is read afterwards and set on the object.
            _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.dayGoalId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
  /**
   * Reads the whole of daygoals_table with no WHERE and no ORDER BY, so rows arrive in whatever
   * order SQLite returns them.
   */
  @Override
  public LiveData<List<DayGoal>> observeDayGoals() {
    // Every day row, for the calendar pages, which match the rows to their cells by dateId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"daygoals_table"}, false, new Callable<List<DayGoal>>() {
      @Override
      public List<DayGoal> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
          final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayGoal _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final byte _tmpMood;
            _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpDayNote;
            if (_cursor.isNull(_cursorIndexOfDayNote)) {
              _tmpDayNote = null;
            } else {
              _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
            }
            _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.dayGoalId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns day goals for one date as LiveData. The parameter id is matched against dateId, not
   * against the row id.
   */
  @Override
  public LiveData<List<DayGoal>> observeDayGoalsForDate(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table WHERE dateId =?", 1);
    int _argIndex = 1;
    // Bound once here, so the LiveData watches the same date for its whole life.
    _statement.bindLong(_argIndex, id);
    return database.getInvalidationTracker().createLiveData(new String[] {"daygoals_table"}, false, new Callable<List<DayGoal>>() {
      @Override
      public List<DayGoal> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
          final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayGoal _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final byte _tmpMood;
            _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpDayNote;
            if (_cursor.isNull(_cursorIndexOfDayNote)) {
              _tmpDayNote = null;
            } else {
              _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
            }
            _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.dayGoalId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DayGoal>> observeGoalsByIds(final int[] ids) {
    // The SQL depends on the array length, so it is built here instead of being a constant. For
    // ids {5, 7, 9} it becomes SELECT * FROM daygoals_table WHERE dateId IN(?,?,?).
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM daygoals_table WHERE dateId IN(");
    // A null array throws NullPointerException here. An empty array leaves IN() with no
    // placeholders and an argument count of 0, and SQLite treats an empty IN list as matching
    // nothing.
    final int _inputSize = ids.length;
    // one placeholder per requested date id
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // A comma follows every placeholder but the last: for length 3, _i = 0 and _i = 1 add commas
      // and _i = 2 does not.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count passed to acquire must equal the number of placeholders, which is the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1 and follow array order. A duplicate id is bound twice, but each
    // matching row is still returned once.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The ids were copied into the statement above, so later changes to the caller's array don't
    // change what this LiveData reports.
    return database.getInvalidationTracker().createLiveData(new String[] {"daygoals_table"}, false, new Callable<List<DayGoal>>() {
      @Override
      public List<DayGoal> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
          final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayGoal _item_1;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final byte _tmpMood;
            _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpDayNote;
            if (_cursor.isNull(_cursorIndexOfDayNote)) {
              _tmpDayNote = null;
            } else {
              _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
            }
            _item_1 = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.dayGoalId = _tmpId;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns day goals dated strictly before day, oldest first. For dateIds 10, 11 and 12 with day
   * 12, the result is 10 then 11; the row for day itself is left out.
   */
  @Override
  public List<DayGoal> getDayGoalsBefore(final int day) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table WHERE dateId<? ORDER BY dateId ASC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
      final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayGoal _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final byte _tmpMood;
        _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpDayNote;
        if (_cursor.isNull(_cursorIndexOfDayNote)) {
          _tmpDayNote = null;
        } else {
          _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
        }
        _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.dayGoalId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DayGoal> getMoodGoalsBefore(final int day) {
    // Same as getDayGoalsBefore, but also drops rows whose mood is -1. A NULL mood is dropped too,
    // since NULL != -1 is not true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table WHERE mood!=-1 AND dateId <? ORDER BY dateId ASC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
      final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayGoal _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final byte _tmpMood;
        _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpDayNote;
        if (_cursor.isNull(_cursorIndexOfDayNote)) {
          _tmpDayNote = null;
        } else {
          _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
        }
        _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.dayGoalId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the smallest dateId, wrapped in a list: empty when the table is empty,
   * one element otherwise. If several rows share that dateId, SQLite decides which one comes back.
   */
  @Override
  public List<DayGoal> getFirstDayGoal() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table ORDER BY dateId LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
      final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayGoal _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final byte _tmpMood;
        _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpDayNote;
        if (_cursor.isNull(_cursorIndexOfDayNote)) {
          _tmpDayNote = null;
        } else {
          _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
        }
        _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.dayGoalId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL as observeDayGoalsForDate once, on the calling thread, and returns the list
   * directly.
   */
  @Override
  public List<DayGoal> getActiveGoals(final int dateId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daygoals_table WHERE dateId =?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfDayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNote");
      final List<DayGoal> _result = new ArrayList<DayGoal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayGoal _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final byte _tmpMood;
        _tmpMood = (byte) _cursor.getShort(_cursorIndexOfMood);
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpDayNote;
        if (_cursor.isNull(_cursorIndexOfDayNote)) {
          _tmpDayNote = null;
        } else {
          _tmpDayNote = _cursor.getString(_cursorIndexOfDayNote);
        }
        _item = new DayGoal(_tmpDateId,_tmpMood,_tmpCategoryCode,_tmpDayNote);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.dayGoalId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notes for one date as LiveData. allDay DESC puts notes stored with 1 before those with
   * 0; startTime, endTime and title then order the rest ascending, as text.
   */
  @Override
  public LiveData<List<NoteItem>> observeEntries(final int dateId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE dateId =? ORDER BY allDay DESC, startTime,endTime,title", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateId);
    // Watches note_table only, so day goal or goal writes don't trigger a new run.
    return database.getInvalidationTracker().createLiveData(new String[] {"note_table"}, false, new Callable<List<NoteItem>>() {
      @Override
      public List<NoteItem> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
          final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
          final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
          final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
          final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
          final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteItem _item;
            final int _tmpId;
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            final long _tmpGoalId;
            // goalId is read as a long, while dateId and id are read as int.
            _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpAllDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllDay);
            _tmpAllDay = _tmp != 0;
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final byte _tmpType;
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            final boolean _tmpSendNotification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
            _tmpSendNotification = _tmp_2 != 0;
            final short _tmpNotificationTimeOffset;
            _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
            final boolean _tmpTracked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
            _tmpTracked = _tmp_3 != 0;
            final byte _tmpRepeatability;
            _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
            final boolean _tmpForever;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
            _tmpForever = _tmp_4 != 0;
            final String _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            }
            final String _tmpDaysItRepeats;
            if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
              _tmpDaysItRepeats = null;
            } else {
              _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
            }
            final String _tmpRepeatsUntil;
            if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
              _tmpRepeatsUntil = null;
            } else {
              _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
            }
            // NoteItem's constructor takes every column except the id, which is read next and set
            // on rowId. title and description are both Strings, so swapping them would still
            // compile.
            _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.rowId = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns notes with this goalId whose dateId is at least level, oldest first. level is compared
   * against dateId, inclusively: with level 20, dateIds 20 and 21 stay and 19 goes.
   */
  @Override
  public List<NoteItem> getEntriesOfGoalFrom(final long goalId, final int level) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE goalId=? AND dateId>=? ORDER BY dateId ASC", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, goalId);
    _argIndex = 2;
    // Bound at 2 because it fills the second placeholder, dateId>=?. Swapping the two binds would
    // compare goalId with level.
    _statement.bindLong(_argIndex, level);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every note linked to goalId. There is no ORDER BY, so callers get SQLite's order.
   */
  @Override
  public List<NoteItem> getEntriesOfGoal(final long goalId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE goalId=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, goalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoteItem> getEntriesOfGoalLatestFirst(final long goalId) {
    // Same filter as getEntriesOfGoal, newest dateId first; notes that share a dateId come in
    // SQLite's order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE goalId=? ORDER BY dateId DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, goalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The goalId parameter is bound to the note's id column, not to goalId. The method returns the
   * note whose own id equals the argument, in a list that is empty when there is none.
   */
  @Override
  public List<NoteItem> getEntryById(final int goalId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE id =?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, goalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * month is bound to dateId and goalId to goalId; a note must match both to be returned.
   */
  @Override
  public List<NoteItem> getEntriesForGoalAndDate(final int month, final long goalId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE dateId =? AND goalId=?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, goalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL and ordering as observeEntries, run once on the calling thread.
   */
  @Override
  public List<NoteItem> getEntriesForDate(final int month) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE dateId =? ORDER BY allDay DESC, startTime,endTime,title", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every note, unordered, and turns all of them into NoteItem objects before returning,
   * so memory use grows with the size of note_table.
   */
  @Override
  public List<NoteItem> getAllEntries() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_2 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_3 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_4 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notes for one date, filtered on sendNotification: foreverOnly true keeps notes stored
   * with 1, false keeps those stored with 0. The forever column is not part of the filter.
   */
  @Override
  public List<NoteItem> getEntriesFiltered(final int month, final boolean foreverOnly) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE dateId =? AND sendNotification =?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how booleans are written. The cursor temporaries below
    // start at _tmp_1 because _tmp is already taken here.
    _tmp = foreverOnly ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfSendNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNotification");
      final int _cursorIndexOfNotificationTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOffset");
      final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
      final int _cursorIndexOfRepeatability = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatability");
      final int _cursorIndexOfForever = CursorUtil.getColumnIndexOrThrow(_cursor, "forever");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfDaysItRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "daysItRepeats");
      final int _cursorIndexOfRepeatsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatsUntil");
      final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteItem _item;
        final int _tmpId;
        final int _tmpDateId;
        _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
        final long _tmpGoalId;
        _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpAllDay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp_1 != 0;
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        final boolean _tmpSendNotification;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendNotification);
        _tmpSendNotification = _tmp_3 != 0;
        final short _tmpNotificationTimeOffset;
        _tmpNotificationTimeOffset = _cursor.getShort(_cursorIndexOfNotificationTimeOffset);
        final boolean _tmpTracked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTracked);
        _tmpTracked = _tmp_4 != 0;
        final byte _tmpRepeatability;
        _tmpRepeatability = (byte) _cursor.getShort(_cursorIndexOfRepeatability);
        final boolean _tmpForever;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfForever);
        _tmpForever = _tmp_5 != 0;
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        final String _tmpDaysItRepeats;
        if (_cursor.isNull(_cursorIndexOfDaysItRepeats)) {
          _tmpDaysItRepeats = null;
        } else {
          _tmpDaysItRepeats = _cursor.getString(_cursorIndexOfDaysItRepeats);
        }
        final String _tmpRepeatsUntil;
        if (_cursor.isNull(_cursorIndexOfRepeatsUntil)) {
          _tmpRepeatsUntil = null;
        } else {
          _tmpRepeatsUntil = _cursor.getString(_cursorIndexOfRepeatsUntil);
        }
        _item = new NoteItem(_tmpDateId,_tmpGoalId,_tmpTitle,_tmpDescription,_tmpAllDay,_tmpStartTime,_tmpEndTime,_tmpType,_tmpIsChecked,_tmpSendNotification,_tmpNotificationTimeOffset,_tmpTracked,_tmpRepeatability,_tmpForever,_tmpIconId,_tmpDaysItRepeats,_tmpRepeatsUntil);
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.rowId = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to 31 mood values from daygoals_table, skipping -1. There is no ORDER BY, so SQLite
   * decides which moods come back and in what order.
   */
  @Override
  public List<Byte> getTrackersList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT mood FROM daygoals_table WHERE mood !=-1 LIMIT 31", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Byte> _result = new ArrayList<Byte>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Byte _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // Each mood comes back as a Byte through the same narrowing cast the full-row readers
          // use.
          _item = (byte) _cursor.getShort(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the distinct dateIds of notes before lastDate, newest first. For notes dated 3, 5, 5
   * and 8 with lastDate 8, the result is 5, 3.
   */
  @Override
  public List<Integer> getEntryDateIdsBefore(final int lastDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT dateId FROM note_table WHERE dateId<? ORDER BY dateId DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastDate);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only column in this SELECT. A NULL dateId would come back as a null
        // Integer rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every distinct note dateId, oldest first; a date with several notes appears once.
   */
  @Override
  public List<Integer> getEntryDateIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT dateId FROM note_table ORDER BY dateId ASC", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to 31 dayNote values that differ from the argument; the argument is compared with
   * dayNote, not with categoryCode. A null argument makes dayNote != NULL never true, so the list
   * comes back empty. Rows whose dayNote is NULL are left out for the same reason.
   */
  @Override
  public List<String> getTitlesLike(final String categoryCode) {
    // LIMIT 31 with no ORDER BY, so SQLite decides which notes come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dayNote FROM daygoals_table WHERE dayNote !=?  LIMIT 31", 1);
    int _argIndex = 1;
    if (categoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryCode);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
