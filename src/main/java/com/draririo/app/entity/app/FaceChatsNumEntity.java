/*
 * Holds a HashMap from string keys to Integer counts; the map is null until set, and the getter
 * returns the stored map itself.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.HashMap;

public class FaceChatsNumEntity extends BaseEntity {

    private HashMap<String, Integer> faceChatsNum;

    public HashMap<String, Integer> getFaceChatsNum() {
        return faceChatsNum;
    }

    public void setFaceChatsNum(HashMap<String, Integer> faceChatsNum) {
        this.faceChatsNum = faceChatsNum;
    }
}
