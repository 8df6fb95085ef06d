/*
 * Stand-in for Firebase Remote Config's client (com.google.firebase:firebase-config, not served): the
 * default app's remote values, fetched from the Remote Config REST fetch endpoint of the app's Firebase
 * project (OkHttp, off the main thread) and activated at once; the active values are kept in memory and in
 * the app's SharedPreferences, so they outlive a restart. A key with no active value reads "".
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final SharedPreferences prefs;
    private final OkHttpClient client = new OkHttpClient();
    private volatile JSONObject active;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        prefs = app.getApplicationContext().getSharedPreferences("firebase_remote_config", Context.MODE_PRIVATE);
        JSONObject stored;
        try {
            stored = new JSONObject(prefs.getString("active", "{}"));
        } catch (JSONException e) {
            stored = new JSONObject();
        }
        active = stored;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        return instance;
    }

    /** Fetches the project's values and activates them; the result tells whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        // Sends a request on every call, unlike the library, which serves a fetch younger than its
        // minimum fetch interval, twelve hours by default, from its cache.
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        try {
            client.newCall(fetchRequest()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response reply = response) {
                        String body = reply.body().string();
                        if (!reply.isSuccessful()) throw new IOException("HTTP " + reply.code() + ": " + body);
                        JSONObject entries = new JSONObject(body).optJSONObject("entries");
                        source.setResult(activate(entries != null ? entries : new JSONObject()));
                    } catch (IOException | JSONException e) {
                        source.setException(e);
                    }
                }
            });
        } catch (RuntimeException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public String getString(String key) {
        return active.optString(key, "");
    }

    private Request fetchRequest() throws JSONException {
        FirebaseOptions options = app.getOptions();
        String project = options.getProjectId() != null ? options.getProjectId() : options.getGcmSenderId();
        HttpUrl url = HttpUrl.get("https://firebaseremoteconfig.googleapis.com/v1/projects").newBuilder()
                .addPathSegment(project).addPathSegment("namespaces").addPathSegment("firebase:fetch")
                .addQueryParameter("key", options.getApiKey()).build();
        JSONObject body = new JSONObject()
                .put("appId", options.getApplicationId())
                .put("appInstanceId", instanceId())
                .put("languageCode", Locale.getDefault().toLanguageTag())
                .put("platformVersion", String.valueOf(Build.VERSION.SDK_INT))
                .put("timeZone", TimeZone.getDefault().getID())
                .put("packageName", app.getApplicationContext().getPackageName());
        return new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
    }

    /** This installation's random id, made once and kept. */
    private synchronized String instanceId() {
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            // A random UUID kept in preferences, where the library sends the Firebase
            // Installations id.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return id;
    }

    private synchronized boolean activate(JSONObject entries) {
        boolean changed = !entries.toString().equals(active.toString());
        active = entries;
        prefs.edit().putString("active", entries.toString()).apply();
        return changed;
    }
}
