// Stand-in for the host API (HR platform): loads a class by name.
package kd.hr.hbp.common.util;

public final class HRTypesContainer {

    private HRTypesContainer() {
    }

    public static Class<?> getOrRegister(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
