/*
 * Persists one JSON-encoded CommandRecord per vehicle and command group in a PreferenceStore, so a
 * newer command of a group overwrites the older one. The public Single and Completable wrap the
 * package-private synchronous load and write, defer them until subscription and run them on the io
 * scheduler.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import org.threeten.bp.ZonedDateTime;

/**
 * Base storage, that keeps only one last command per command group and vehicle.
 */
public class CommandStorage {

    private final PreferenceStore store;
    private final Gson gson;

    public CommandStorage(PreferenceStore store, Gson gson) {
        this.store = store;
        this.gson = gson;
    }

    /**
     * Load stored record. If command is absent loader will emit an empty Optional.
     */
    public Single<Optional<CommandRecord>> observeCommand(String vehicleId, DeviceCommandType type) {
        return Single
                .fromCallable(() -> loadOptionalCommand(vehicleId, type))
                .subscribeOn(Schedulers.io());
    }

    private Optional<CommandRecord> loadOptionalCommand(String vehicleId, DeviceCommandType type) {
        return Optional.ofNullable(loadCommand(vehicleId, type));
    }

    /**
     * Returns null when no string is stored under the key; otherwise Gson rebuilds the record from
     * the stored JSON.
     */
    CommandRecord loadCommand(String vehicleId, DeviceCommandType type) {
        final String source = store.getString(buildKey(vehicleId, type), null);

        if (source != null) {
            return gson.fromJson(source, CommandRecord.class);
        } else {
            return null;
        }
    }

    public Completable saveCommand(String vehicleId, DeviceCommandType type, DeviceCommandInfo info) {
        return Completable
                .fromAction(() -> saveCommandTask(vehicleId, type, info))
                .subscribeOn(Schedulers.io());
    }

    private void saveCommandTask(String vehicleId, DeviceCommandType type, DeviceCommandInfo info) {
        writeCommand(vehicleId, type, info);
    }

    void writeCommand(String vehicleId, DeviceCommandType type, DeviceCommandInfo info) {
        // The record is stamped with the write time, not with any time from the info, and an info
        // without a command id yields a record with a null id.
        CommandRecord record = new CommandRecord(info.getCommandId(), vehicleId, type, info.getCommandState(), ZonedDateTime.now());
        String source = gson.toJson(record);
        store.putString(buildKey(vehicleId, type), source);
    }

    private String buildKey(String vehicleId, DeviceCommandType type) {
        // Paired commands share one key and so replace each other: vehicle "V1" with LOCK or
        // UNLOCK maps to "RCC_REPO_V1_DOORS", and saving UNLOCK overwrites a stored LOCK. Types
        // not listed fall back to their toString() and get a key of their own.
        String prefix = "RCC_REPO_" + vehicleId + "_";

        switch (type) {
            case TRUNK_LOCK:
            case TRUNK_UNLOCK:
                return prefix + "TRUNK";
            case LOCK:
            case UNLOCK:
                return prefix + "DOORS";
            case START_ENGINE:
            case STOP_ENGINE:
                return prefix + "ENGINE";
            case BLINK:
                return prefix + "BLINK";
            default:
                return prefix + type.toString();
        }
    }
}
