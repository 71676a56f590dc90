// Stand-in for the app store's billing service, which cannot be had here: it owns nothing.
// Only a test's own call to setOwned marks an item owned.
package appstore;

import java.util.HashSet;
import java.util.Set;

public class AppStore {
    private static final Set<String> sOwnedItems = new HashSet<String>();

    /** Whether the user owns the in-app item of this id. */
    public static boolean isOwned(final String pItemId) {
        return sOwnedItems.contains(pItemId);
    }

    /** For tests only: the store answers as if the user had bought the item, or not. */
    public static void setOwned(final String pItemId, final boolean pOwned) {
        if (pOwned) {
            sOwnedItems.add(pItemId);
        } else {
            sOwnedItems.remove(pItemId);
        }
    }
}
