/*
 * Describes why a session was started and what it should show, as a serializable value built
 * through the static factories. Each factory sets an Origin and the fields that origin uses: a
 * message and optional date for report-based sessions, a report id and source for requests. The
 * is… methods test only the origin, while hasReport tests only the message.
 */
package com.ralvadex.dm.lib.session.model;

import com.melvitec.sdk.model.SessionSource;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

public class SessionInfo implements Serializable {

    public enum Origin {
        FIRST_START,
        FIRST_START_ERROR,
        CURRENT_REPORT,
        PREVIOUS_REPORT,
        REQUEST,
        UNKNOWN
    }

    /**
     * True for current-report and request sessions, false for previous-report ones, and false by
     * default for the rest.
     */
    private boolean manual;
    private String message;
    private String reportId;
    /**
     * UNKNOWN until a factory or setOrigin changes it.
     */
    private Origin origin = Origin.UNKNOWN;
    private SessionSource source;
    private LocalDate reportDate;

    /**
     * Protected, so outside subclasses, sessions come from the factories.
     */
    protected SessionInfo() {
    }

    public static SessionInfo createFirstStart() {
        SessionInfo info = new SessionInfo();
        info.setOrigin(Origin.FIRST_START);
        return info;
    }

    public static SessionInfo createFirstStartError() {
        SessionInfo info = new SessionInfo();
        info.setOrigin(Origin.FIRST_START_ERROR);
        return info;
    }

    public static SessionInfo createPreviousReport(String message, LocalDate reporter) {
        SessionInfo info = new SessionInfo();
        info.setMessage(message);
        info.setReporter(reporter);
        info.setManual(false);
        info.setOrigin(Origin.PREVIOUS_REPORT);
        return info;
    }

    public static SessionInfo createCurrentReport(String message) {
        // A null or empty message gives an UNKNOWN session instead, so a CURRENT_REPORT session
        // built here always has hasReport true; for example createCurrentReport("") returns origin
        // UNKNOWN with manual false.
        if (message == null || message.isEmpty()) {
            return createUnknown();
        }

        SessionInfo info = new SessionInfo();
        info.setMessage(message);
        info.setManual(true);
        info.setOrigin(Origin.CURRENT_REPORT);
        return info;
    }

    public static SessionInfo createRequest(String reportId, SessionSource source) {
        SessionInfo info = new SessionInfo();
        info.setReportId(reportId);
        info.setSource(source);
        info.setManual(true);
        info.setOrigin(Origin.REQUEST);
        return info;
    }

    public static SessionInfo createUnknown() {
        SessionInfo info = new SessionInfo();
        info.setOrigin(Origin.UNKNOWN);
        return info;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSource(SessionSource source) {
        this.source = source;
    }

    public String getMessage() {
        return message;
    }

    public String getReportId() {
        return reportId;
    }

    public SessionSource getSource() {
        return source;
    }

    public boolean isManual() {
        return manual;
    }

    public boolean isFirstStart() {
        return origin == Origin.FIRST_START;
    }

    public boolean isFirstStartError() {
        return origin == Origin.FIRST_START_ERROR;
    }

    public boolean isRequest() {
        return origin == Origin.REQUEST;
    }

    public boolean isUnknown() {
        return origin == Origin.UNKNOWN;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // The value is accepted but not stored.
    public void setReporter(LocalDate reporter) {
        // Stores the date that getReportDate later returns.
        this.reportDate = reporter;
    }

    /** The date of the earlier report this session shows, as createPreviousReport was given it. */
    public LocalDate getReportDate() {
        return reportDate;
    }

    /** Whether the session names a report to show (its code is the message). */
    public boolean hasReport() {
        // Depends on the message alone, not on origin or report id; a REQUEST session with a
        // report id but no message returns false.
        return message != null && !message.isEmpty();
    }
}
