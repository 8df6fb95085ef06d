package androidx.browser.customtabs;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, has no browser that offers Custom Tabs, as a device without one: binding to the
 * Custom Tabs service fails, so the app opens its web pages without a warmed-up session. (Robolectric itself would
 * bind to any package and hand over no service.) Installed through src/test/resources/robolectric.properties.
 */
@Implements(CustomTabsClient.class)
public class ShadowCustomTabsClient {

    @Implementation
    public static boolean bindCustomTabsService(Context context, String packageName,
            CustomTabsServiceConnection connection) {
        return false;
    }
}
