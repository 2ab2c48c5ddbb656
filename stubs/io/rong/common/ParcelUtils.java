/* Stand-in for RongCloud's ParcelUtils (io.rong.common): a small working replacement written for this app; only the members the app calls. */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

public class ParcelUtils {

    /** Writes a presence flag, then the object itself when it is not null. */
    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        if (model == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        model.writeToParcel(out, 0);
    }

    /**
     * Reads what writeToParcel wrote, rebuilding the object through the static CREATOR field of
     * cls. Gives null when a null was written.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() == 0) {
            return null;
        }
        try {
            Field field = cls.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator.createFromParcel(in);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(cls.getName() + " has no public CREATOR", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(cls.getName() + " has no public CREATOR", e);
        }
    }
}
