/*
 * Orders ItemInfo entries by ascending position. For example, positions 3 and 5 compare as 3 - 5 =
 * -2.
 */
package unnamed;

import java.util.Comparator;

public final class ItemInfoComparator implements Comparator<ItemInfo> {
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareItems(lhs, rhs);
    }

    public int compareItems(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
