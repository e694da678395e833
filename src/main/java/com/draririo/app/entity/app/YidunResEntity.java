/*
 * Plain holder for a result made of a task id, a numeric code, a status and a suggestion, plus
 * version, type and ext strings. Unlike the other entities in this package it does not extend
 * BaseEntity. Unset ints read as 0 and unset strings as null.
 */
package com.draririo.app.entity.app;

public class YidunResEntity {

    private String taskId;
    private int code;
    private int status;
    private String version;
    private String ext;
    private String type;
    /**
     * Kept as a bare int; no meaning for its values is defined here.
     */
    private int suggestion;

    public int getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }

    public int getStatus() {
        return status;
    }

    public int getSuggestion() {
        return suggestion;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuggestion(int suggestion) {
        this.suggestion = suggestion;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
