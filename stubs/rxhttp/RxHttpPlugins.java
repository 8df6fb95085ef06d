/*
 * Stand-in for RxHttp 2.x rxhttp.RxHttpPlugins (library not served): the global OkHttp client and
 * the hook every request's Param goes through before it is sent.
 */
package rxhttp;

import android.util.Log;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public class RxHttpPlugins {

    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private boolean debug;
    private Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) {
            plugins.okClient = new OkHttpClient();
        }
        return plugins.okClient;
    }

    public static Param<?> onParamAssembly(Param<?> param) throws Exception {
        return plugins.onParamAssembly == null ? param : plugins.onParamAssembly.apply(param);
    }

    public static void log(String message) {
        if (plugins.debug) {
            Log.d("RxHttp", message);
        }
    }
}
