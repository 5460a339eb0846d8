/*
 * Exposes one permission name string as a constant in a nested class.
 */
package com.fenvolor.drawing;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "free.drawing.tuts.objects.iv.permission.C2D_MESSAGE";
    }
}
