/*
 * Holds one goal's stored values as public fields, which GoalAdapter reads directly when comparing
 * and binding rows.
 */
package app.data;

@SuppressWarnings("unused")
public class GoalItem {
    /**
     * rowId is not a constructor parameter, so it stays 0 until assigned after construction, and
     * GoalAdapter matches rows by it. totalChecked and totalGoalCount give the progress circle its
     * value and its maximum.
     */
    public int rowId, dateId, totalChecked, totalGoalCount, onceEveryUnit, onceEveryCount, level;
    /**
     * GoalAdapter reads the times as either "h:mm aa" or "HH:mm" text, and reads daysItRepeats as
     * weekday digits or as display text depending on repeatability.
     */
    public String title, description, startTime, endTime, iconId, daysItRepeats, repeatsUntil;
    public boolean allDay, isTracked, isForever, sendNotification;
    /**
     * This is the only field that GoalAdapter's content comparison leaves out.
     */
    public short notificationTimeOffset;
    public int foreverCreateCount;
    public byte type, repeatability;

    /**
     * Copies each argument into the field of the same name. rowId is the one field it leaves
     * unset.
     */
    public GoalItem(int dateId, String title, String description, boolean allDay,
             boolean isTracked, boolean isForever, int foreverCreateCount, String startTime,
             String endTime, byte type, boolean sendNotification,
             short notificationTimeOffset, byte repeatability, String iconId, String daysItRepeats,
             String repeatsUntil, int totalChecked, int totalGoalCount, int onceEveryUnit,
             int onceEveryCount, int level) {
        this.dateId = dateId;
        this.title = title;
        this.description = description;
        this.allDay = allDay;
        this.isTracked = isTracked;
        this.isForever = isForever;
        this.foreverCreateCount = foreverCreateCount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.sendNotification = sendNotification;
        this.notificationTimeOffset = notificationTimeOffset;
        this.repeatability = repeatability;
        this.iconId = iconId;
        this.daysItRepeats = daysItRepeats;
        this.repeatsUntil = repeatsUntil;
        this.totalChecked = totalChecked;
        this.totalGoalCount = totalGoalCount;
        this.onceEveryUnit = onceEveryUnit;
        this.onceEveryCount = onceEveryCount;
        this.level = level;
    }

    @Override
    public String toString() {
        return "GoalManagerItem{" +
                "id=" + rowId +
                ", dateId=" + dateId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", allDay=" + allDay +
                ", isTracked=" + isTracked +
                ", isForever=" + isForever +
                ", foreverCreateCount=" + foreverCreateCount +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", type=" + type +
                ", sendNotification=" + sendNotification +
                ", notificationTimeOffset=" + notificationTimeOffset +
                ", repeatability=" + repeatability +
                ", iconId='" + iconId + '\'' +
                ", daysItRepeats='" + daysItRepeats + '\'' +
                ", repeatsUntil='" + repeatsUntil + '\'' +
                ", totalChecked=" + totalChecked +
                ", totalGoalCount=" + totalGoalCount +
                ", onceEveryUnit=" + onceEveryUnit +
                ", onceEveryCount=" + onceEveryCount +
                ", level=" + level +
                '}';
    }
}
