/*
 * Creates MCUDispatchThread subclasses by reflection, through one shared factory instance.
 */
package com.galsaza.utils.mcu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public class MCUDispatchThreadFactory {

    static final MCUDispatchThreadFactory factory = new MCUDispatchThreadFactory();

    public MCUDispatchThreadFactory() {
    }

    /**
     * Uses the first public constructor with three parameters and passes uuid, ip and port to it.
     * Parameter types are not checked, so a constructor with other types fails inside newInstance,
     * the error is logged and null is returned. Null is also returned when no such constructor
     * exists.
     */
    public MCUDispatchThread newThread(Class<? extends MCUDispatchThread> clazz, String uuid, String ip, int port) {
        Constructor<?>[] constructors = clazz.getConstructors();
        for (Constructor<?> constructor : constructors) {
            Type[] paramTypes = constructor.getGenericParameterTypes();
            if (paramTypes.length == 3) {
                try {
                    return (MCUDispatchThread) constructor.newInstance(uuid, ip, port);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    public static MCUDispatchThreadFactory getFactory() {
        return factory;
    }
}
