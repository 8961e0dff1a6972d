/*
 * Keeps a single OAuth access token in SharedPreferences under one fixed key, so a token saved
 * there outlives the process.
 */
package com.zaltavan.turntoadapterclient.data.data_sources;

import android.content.SharedPreferences;

import com.zaltavan.turntoadapterclient.domain.data_sources.TurnToAuthStorage;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of {@link TurnToAuthStorage} using Android SharedPreferences
 *
 */
public class TurnToAuthStorageImpl implements TurnToAuthStorage {
    private static final String AUTH_TOKEN_KEY = "com.mitedor.turntoadapterclient.TOKEN";
    private final SharedPreferences sharedPreferences;

    public TurnToAuthStorageImpl(@NotNull SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getAccessToken() {
        // Returns an empty string instead of null when no token has been saved yet.
        return sharedPreferences.getString(AUTH_TOKEN_KEY, "");
    }

    @Override
    public boolean saveAccessToken(String accessToken) {
        // commit writes to disk synchronously and returns whether it succeeded, so this call
        // blocks its thread until the write finishes.
        return sharedPreferences.edit().putString(AUTH_TOKEN_KEY, accessToken).commit();
    }
}
