/*
 * Holds a preformatted time string and a single-line flag. It implements Serializable directly
 * instead of extending BaseEntity, and neither accessor formats or checks the string.
 */
package com.draririo.app.entity.app;

import java.io.Serializable;

public class StopTimeEntity implements Serializable{
    private boolean isSingleLine;
    private String formatTimeString;

    public String getFormatTimeString() {
        return formatTimeString;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    public void setFormatTimeString(String formatTimeString) {
        this.formatTimeString = formatTimeString;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

}
