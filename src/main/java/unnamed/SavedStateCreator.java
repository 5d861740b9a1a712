/*
 * Parcelable creator callbacks for the pager's SavedState. They rebuild one state from a parcel
 * with the given class loader, or allocate an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.cyrilix.crypto.calculator.NineOldViewPager.SavedState;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SavedState> {
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return newSavedState(in, loader);
    }

    public SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public SavedState newSavedState(Parcel in, ClassLoader loader) {
        // The class loader is handed to SavedState, presumably to restore nested parcelables it
        // contains.
        return new SavedState(in, loader);
    }

    public SavedState[] newSavedStateArray(int size) {
        return new SavedState[size];
    }
}
