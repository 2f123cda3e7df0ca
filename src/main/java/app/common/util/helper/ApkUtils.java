package app.common.util.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for ApkVerifier.
 */
public final class ApkUtils {
    // Item count of the ring buffer cleared in ApkVerifier.getDefaultVerifier.
    private static final int CAPACITY = 10;
    // Set -Dapp.apk.verify.verbose=true to print signer details.
    private static final String VERBOSE_PROPERTY = "app.apk.verify.verbose";

    private ApkUtils() {
    }

    /**
     * 合并两个列表, the first one's items, then the second's
     */
    public static <T> ArrayList<T> merge(List<T> first, List<T> second) {
        ArrayList<T> merged = new ArrayList<>(first);
        merged.addAll(second);
        return merged;
    }

    public static int getCapacity() {
        return CAPACITY;
    }

    public static boolean isVerbose() {
        return Boolean.getBoolean(VERBOSE_PROPERTY);
    }
}
