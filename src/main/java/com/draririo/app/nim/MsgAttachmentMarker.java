/*
 * Declares no members, so it only works as a type marker.
 */
package com.draririo.app.nim;

public interface  MsgAttachmentMarker {
}
