/*
 * Holds one queued call: method, url, body and userHash, fixed by the constructor, plus
 * bookkeeping filled in later through setters. That bookkeeping is an id, the owner, form and
 * mission labels, an attempt count and details of the last failure. The constructor stamps
 * queuedAt with the current wall-clock time, and setQueuedAt can overwrite it. couldNotSend
 * compares attempts with OfflineQueueStore.MAX_ATTEMPTS, so the code that raises attempts through
 * setAttempts decides when an item stops being sent.
 */
package com.brivevia.uav.app.beans.request;

import com.brivevia.uav.app.beans.IRequest;
import com.brivevia.uav.app.checklistqueue.OfflineQueueStore;

/**
 * One write that could not reach the server, kept as JSON in the "user_requests" list (HttpCenter)
 * or in the checklist queue (OfflineQueueStore) until it is replayed. method is Volley's
 * Request.Method value (0 GET, 1 POST, 2 PUT).
 */
public class OfflineRequest implements IRequest
{
    /**
     * Null until setId assigns one; the constructor never sets it.
     */
    private String id;
    private int method;
    private String url;
    private String body;
    private String userHash;
    private String ownerId;
    /**
     * Epoch milliseconds from System.currentTimeMillis.
     */
    private long queuedAt;
    private String formName;
    private String missionTitle;
    /**
     * Starts at 0 and changes only through setAttempts or when read back from JSON.
     */
    private int attempts;
    /**
     * Boxed, so a request with no recorded failure holds null, distinct from a status of 0.
     */
    private Integer lastFailureStatus;
    private String lastFailureMessage;
    private String lastFailureStage;
    /**
     * Stays 0 while no failure time has been set.
     */
    private long lastFailureAt;

    /**
     * The id, owner, labels and failure details stay null or 0 until their setters run.
     */
    public OfflineRequest(int method, String url, String body, String userHash)
    {
        this.method = method;
        this.url = url;
        this.body = body;
        this.userHash = userHash;
        this.queuedAt = System.currentTimeMillis();
    }

    /**
     * An item that failed MAX_ATTEMPTS times is no longer sent; it waits for the user to retry or
     * delete it.
     */
    public boolean couldNotSend()
    {
        // Uses >= rather than ==, so a count pushed past the limit still blocks sending.
        return attempts >= OfflineQueueStore.MAX_ATTEMPTS;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public int getMethod() { return method; }
    public String getUrl() { return url; }
    public String getBody() { return body; }
    public String getUserHash() { return userHash; }

    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public long getQueuedAt() { return queuedAt; }
    public void setQueuedAt(long queuedAt) { this.queuedAt = queuedAt; }

    public String getFormName() { return formName; }
    public void setFormName(String formName) { this.formName = formName; }

    public String getMissionTitle() { return missionTitle; }
    public void setMissionTitle(String missionTitle) { this.missionTitle = missionTitle; }

    public int getAttempts() { return attempts; }
    public void setAttempts(int attempts) { this.attempts = attempts; }

    public Integer getLastFailureStatus() { return lastFailureStatus; }
    public void setLastFailureStatus(Integer lastFailureStatus) { this.lastFailureStatus = lastFailureStatus; }

    public String getLastFailureMessage() { return lastFailureMessage; }
    public void setLastFailureMessage(String lastFailureMessage) { this.lastFailureMessage = lastFailureMessage; }

    public String getLastFailureStage() { return lastFailureStage; }
    public void setLastFailureStage(String lastFailureStage) { this.lastFailureStage = lastFailureStage; }

    public long getLastFailureAt() { return lastFailureAt; }
    public void setLastFailureAt(long lastFailureAt) { this.lastFailureAt = lastFailureAt; }
}
