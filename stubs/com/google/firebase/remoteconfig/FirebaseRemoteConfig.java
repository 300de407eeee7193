/*
 * Stand-in for Firebase Remote Config (not served by the registry). There is no config server here: the active
 * values are the keys of a local JSON object file, named by the system property "wordbit.remoteconfig.file" or
 * else the environment variable WORDBIT_REMOTE_CONFIG. A value that is a JSON string is returned as it is, any
 * other value as its JSON text; a missing key, file or setting gives "", as the real service does for a key
 * without a value.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "wordbit.remoteconfig.file";
    public static final String FILE_ENV = "WORDBIT_REMOTE_CONFIG";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** No server to fetch from: the file named by the setting is the active config. */
    public void fetchAndActivate() {
    }

    public String getString(String key) {
        JsonObject values = activeValues();
        JsonElement value = values == null ? null : values.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject activeValues() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            path = System.getenv(FILE_ENV);
        }
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            Log.w("RemoteConfig", "cannot read " + path, e);
            return null;
        }
    }
}
