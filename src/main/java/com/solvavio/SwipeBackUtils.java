/*
 * Switches an Activity's window between opaque and translucent by calling hidden Activity methods
 * through reflection. Both helpers swallow every Throwable, so where a method is absent or access
 * is refused the call silently does nothing and the caller gets no sign of failure.
 */
package com.solvavio;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class SwipeBackUtils {
	private SwipeBackUtils() {

	}

	public static void convertActivityFromTranslucent(Activity activity) {
		try {
			Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
			method.setAccessible(true);
			method.invoke(activity);
		} catch (Throwable t) {
		}
	}

	public static void convertActivityToTranslucent(Activity activity) {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class<?> clazz : classes) {
				// The listener parameter type is a nested Activity class, found by its simple
				// name; if several match, the last one wins.
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}

			// From Lollipop on, the method also takes an ActivityOptions; both arguments are
			// passed as null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
						translucentConversionListenerClazz, ActivityOptions.class);
				method.setAccessible(true);
				method.invoke(activity, null, null);
				return;
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz);
			method.setAccessible(true);
			// The cast makes varargs pass one null argument rather than treating null as the whole
			// argument array.
			method.invoke(activity, (Object) null);
		} catch (Throwable t) {
		}
	}

}
