/*
 * Converts a list of UserEntity.InviteUserEntity to and from a JSON string so ObjectBox can keep
 * the whole list in one string property. Writing goes through Gson.toJson, and reading parses with
 * a TypeToken that carries the generic list type.
 */
package com.draririo.app.entity;

import android.text.TextUtils;

import io.objectbox.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draririo.app.entity.app.UserEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InviteUserEntityConverter implements PropertyConverter<List<UserEntity.InviteUserEntity>, String> {

    @Override
    public String convertToDatabaseValue(List<UserEntity.InviteUserEntity> entityProperty) {
        if(entityProperty == null){
            // A null list is stored as the empty string, and reading that turns it back into an
            // empty list, not null.
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

    @Override
    public List<UserEntity.InviteUserEntity> convertToEntityProperty(String databaseValue) {
        List<UserEntity.InviteUserEntity> listFromDb = new ArrayList<>();
        if(!TextUtils.isEmpty(databaseValue)){
            TypeToken<List<UserEntity.InviteUserEntity>> typeToken = new TypeToken<List<UserEntity.InviteUserEntity>>(){};
             Gson gson = new Gson();
             listFromDb.addAll((Collection) gson.fromJson(databaseValue, typeToken.getType()));
        }
        return listFromDb;
    }
}
