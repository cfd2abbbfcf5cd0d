/*
 * Runtime exception for a failed remote command, tagged with its command type. One constructor
 * wraps a lower-level cause and leaves the server fields null; one copies the fail reason, support
 * code and completion time from a DeviceCommandInfo; one takes these values directly. In the
 * latter two the exception message equals errorMessage.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;

import org.threeten.bp.Instant;

public class RccCommandError extends RuntimeException {
    public final DeviceCommandType commandType;
    public final String errorMessage;
    public final String errorCode;
    public final Instant timestamp;

    public RccCommandError(DeviceCommandType type, Throwable cause) {
        super(cause);
        commandType = type;
        errorMessage = null;
        errorCode = null;
        timestamp = null;
    }

    public RccCommandError(DeviceCommandType type, DeviceCommandInfo info) {
        super(info.getFailReason());
        commandType = type;
        errorMessage = info.getFailReason();
        errorCode = info.getSupportCode();
        timestamp = info.getCompletedAt();
    }

    public RccCommandError(DeviceCommandType type, String errorMessage, String errorCode, Instant timestamp) {
        super(errorMessage);
        commandType = type;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }
}
