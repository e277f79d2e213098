// Stand-in for the AnchorFree VPN SDK's ClassSpec (not served here): names a class; of(clz) makes one.
package com.anchorfree.sdk;

public class ClassSpec {
    public final Class<?> clz;

    public ClassSpec(Class<?> clz) {
        this.clz = clz;
    }

    public static ClassSpec of(Class<?> clz) {
        return new ClassSpec(clz);
    }
}
