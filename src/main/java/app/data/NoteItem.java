/*
 * Holds one note's stored values as public fields. Unlike GoalItem it carries a long goalId and an
 * isChecked flag, and it has no progress counts or level.
 */
package app.data;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NoteItem {
    // rowId is not set by the constructor, so it stays 0 until assigned afterwards. It is read
    // back through getRowId.
    public int rowId, dateId;
    public long goalId;
    public String title, description, startTime, endTime, iconId, daysItRepeats, repeatsUntil;
    public boolean allDay, isChecked, sendNotification, tracked, forever;
    public short notificationTimeOffset;
    public byte type, repeatability;

    // Copies each argument into the field of the same name. rowId is the only field it does not
    // set.
    public NoteItem(int dateId, long goalId, String title, String description, boolean allDay,
             String startTime, String endTime, byte type, boolean isChecked,
             boolean sendNotification, short notificationTimeOffset, boolean tracked,
             byte repeatability, boolean forever, String iconId, String daysItRepeats,
             String repeatsUntil) {
        this.dateId = dateId;
        this.goalId = goalId;
        this.title = title;
        this.description = description;
        this.allDay = allDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.isChecked = isChecked;
        this.sendNotification = sendNotification;
        this.notificationTimeOffset = notificationTimeOffset;
        this.tracked = tracked;
        this.repeatability = repeatability;
        this.forever = forever;
        this.iconId = iconId;
        this.daysItRepeats = daysItRepeats;
        this.repeatsUntil = repeatsUntil;
    }

    // Returns rowId as it stands, which is 0 unless it was assigned after construction.
    public int getRowId() {
        return rowId;
    }

    @Override
    public String toString() {
        return "Note{" +
                "id=" + rowId +
                ", dateId=" + dateId +
                ", goalId=" + goalId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", allDay=" + allDay +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", type=" + type +
                ", isChecked=" + isChecked +
                ", sendNotification=" + sendNotification +
                ", notificationTimeOffset=" + notificationTimeOffset +
                ", tracked=" + tracked +
                ", repeatability=" + repeatability +
                ", forever=" + forever +
                ", iconId='" + iconId + '\'' +
                ", daysItRepeats='" + daysItRepeats + '\'' +
                ", repeatsUntil='" + repeatsUntil + '\'' +
                '}';
    }
}
