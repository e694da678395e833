/*
 * Groups push messages by a string id and records posted notification ids so they can be cancelled
 * together. getInstance lazily creates one instance. The message map is a static
 * ConcurrentHashMap, and the pending ids are a static ArrayList created by the private
 * constructor. cancelAll cancels every recorded id through NotificationManager, emptying the id
 * list, then clears each message list and the map.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationRegistry {
    private static NotificationRegistry instance;
    private static final ConcurrentHashMap<String, List<CPushMessage>> pushMap = new ConcurrentHashMap<>();

    private static List<Integer> pendingIds;

    private NotificationRegistry(){
        // Each construction resets the shared static id list.
        pendingIds = new ArrayList<>();
    }

    public static NotificationRegistry getInstance(){
        if(instance == null){
            instance = new NotificationRegistry();
        }
        return instance;
    }

    private void clearAll(){
        if(!pushMap.isEmpty()){
            try{
                Iterator it = pushMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry entry = (Map.Entry)it.next();
                    List<CPushMessage> notifications = (List)entry.getValue();
                    if(notifications!=null){
                        notifications.clear();
                    }
                }
                pushMap.clear();
            }catch(Exception e){

            }
        }
    }

    public void cancelAll(Context context){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pops from the end; remove(int) removes by index here because size()-1 is an int, not an
        // Integer.
        while(!pendingIds.isEmpty()){
            notificationManager.cancel(pendingIds.get(pendingIds.size()-1));
            pendingIds.remove(pendingIds.size()-1);
        }
        clearAll();
    }

    public void clearKey(String cid){
        List<CPushMessage> notifications = pushMap.get(cid);
        if(notifications!=null){
            notifications.clear();
            // Only a key with a stored list is removed; an unknown key is ignored.
            pushMap.remove(cid);
        }
    }

    public void addNotification(String cid, CPushMessage msg){
        List<CPushMessage> notifications = pushMap.get(cid);
        // An existing empty list is replaced by a new one-element list rather than reused.
        if(notifications == null || notifications.isEmpty()){
            notifications = new ArrayList<>();
            notifications.add(msg);
            pushMap.put(cid, notifications);
        }else{
            notifications.add(msg);
        }
    }

    public void addNotificationId(int id){
        // Ids are not deduplicated, so a repeated id is cancelled once per entry.
        pendingIds.add(id);
    }
}
