/*
 * An immutable value with six final fields. Each with method returns a new copy with one field
 * changed and leaves the receiver as it was. The parcel constructor and writeToParcel move the
 * same six fields in the same order, and equals and hashCode compare all six.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One memo item of the user: a goal, a todo or a wish. Continuing items are still in progress;
 * the others are done. equals and toString cover every field, since the lists compare by them.
 */
public class UserContentItem implements Parcelable {
    /**
     * No field has a setter. type and regDate can be set only through a constructor, since there
     * is no with method for them.
     */
    private final int id;
    private final String type;
    private final String content;
    private final boolean isContinue;
    private final int heartCount;
    private final long regDate;

    public UserContentItem(int id, String type, String content, boolean isContinue, int heartCount, long regDate) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.isContinue = isContinue;
        this.heartCount = heartCount;
        this.regDate = regDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, string, int,
     * int, long. Changing the order in one place means changing it in the other. Any nonzero int
     * is read back as true.
     */
    protected UserContentItem(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readInt() != 0, in.readInt(), in.readLong());
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public int getHeartCount() {
        return heartCount;
    }

    public long getRegDate() {
        return regDate;
    }

    /**
     * Returns a new item with newId and every other field copied; the receiver is left unchanged.
     */
    public UserContentItem withId(int newId) {
        return new UserContentItem(newId, type, content, isContinue, heartCount, regDate);
    }

    public UserContentItem withContent(String newContent) {
        return new UserContentItem(id, type, newContent, isContinue, heartCount, regDate);
    }

    public UserContentItem withContinue(boolean newContinue) {
        return new UserContentItem(id, type, content, newContinue, heartCount, regDate);
    }

    public UserContentItem withHeartCount(int newHeartCount) {
        return new UserContentItem(id, type, content, isContinue, newHeartCount, regDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(content);
        // The boolean is written as 1 or 0 because the parcel constructor reads it back as an int
        // compared against 0.
        dest.writeInt(isContinue ? 1 : 0);
        dest.writeInt(heartCount);
        dest.writeLong(regDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild items from a parcel; newArray only
     * allocates an array of null entries.
     */
    public static final Creator<UserContentItem> CREATOR = new Creator<UserContentItem>() {
        @Override
        public UserContentItem createFromParcel(Parcel in) {
            return new UserContentItem(in);
        }

        @Override
        public UserContentItem[] newArray(int size) {
            return new UserContentItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so null gives false and an instance of a subclass can compare equal.
        // Objects.equals lets type and content be null.
        if (!(o instanceof UserContentItem)) return false;
        UserContentItem that = (UserContentItem) o;
        return id == that.id && isContinue == that.isContinue && heartCount == that.heartCount
                && regDate == that.regDate && Objects.equals(type, that.type)
                && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so two equal items always have the same
        // hash.
        return Objects.hash(id, type, content, isContinue, heartCount, regDate);
    }

    @Override
    public String toString() {
        return "UserContentItem{id=" + id + ", type=" + type + ", content=" + content
                + ", isContinue=" + isContinue + ", heartCount=" + heartCount + ", regDate=" + regDate + "}";
    }
}
