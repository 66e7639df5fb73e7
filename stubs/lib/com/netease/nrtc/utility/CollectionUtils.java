// Stand-in for the NRTC SDK's CollectionUtils: whether a collection is null or empty.
package com.netease.nrtc.utility;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
