/*
 * Gives its subclasses Serializable and a reflective toString, so each entity prints as
 * ClassName[field=value,...] in logs.
 */
package com.draririo.app.entity;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BaseEntity implements Serializable {
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
