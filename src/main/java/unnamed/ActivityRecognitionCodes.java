/*
 * Keeps static lookup tables between activity-recognition codes and their string names, plus two
 * small maps between codes, all filled once in the static initializer. Lookups return an empty
 * string or INVALID_CODE (-1) instead of null when the key is null or absent. The maps are public,
 * mutable and shared process-wide, and the setters swap whole maps by reference, so later lookups
 * read the caller's map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ActivityRecognitionCodes {
    public static final int INVALID_CODE = -1;
    public static Map<Integer, String> activityNames = new HashMap(10);
    public static Map<String, Integer> activityCodes = new HashMap(10);
    /**
     * transitionMap sends 0 to 1 and 1 to 2, and reverseTransitionMap undoes it by sending 1 to 0
     * and 2 to 1.
     */
    public static Map<Integer, Integer> transitionMap = new HashMap(2);
    public static Map<Integer, Integer> reverseTransitionMap = new HashMap(2);

    static {
        transitionMap.put(Integer.valueOf(0), Integer.valueOf(1));
        transitionMap.put(1, Integer.valueOf(2));
        reverseTransitionMap.put(1, 0);
        reverseTransitionMap.put(2, 1);
        // Codes 5 and 6 get no entry, so getActivityName(5) returns an empty string and no name
        // maps back to them.
        activityNames.put(0, "android.activity_recognition.in_vehicle");
        activityNames.put(1, "android.activity_recognition.on_bicycle");
        activityNames.put(2, "android.activity_recognition.on_foot");
        activityNames.put(3, "android.activity_recognition.still");
        activityNames.put(4, "android.activity_recognition.unknown");
        activityNames.put(7, "android.activity_recognition.walking");
        activityNames.put(8, "android.activity_recognition.running");
        activityNames.put(10, "android.activity_recognition.elevator");
        activityNames.put(9, "android.activity_recognition.fast_walking");
        // activityCodes is the inverse of activityNames, so a code added to one table must be
        // added to the other by hand.
        activityCodes.put("android.activity_recognition.in_vehicle", 0);
        activityCodes.put("android.activity_recognition.on_bicycle", 1);
        activityCodes.put("android.activity_recognition.on_foot", 2);
        activityCodes.put("android.activity_recognition.still", 3);
        activityCodes.put("android.activity_recognition.unknown", 4);
        activityCodes.put("android.activity_recognition.walking", 7);
        activityCodes.put("android.activity_recognition.running", 8);
        activityCodes.put("android.activity_recognition.elevator", 10);
        activityCodes.put("android.activity_recognition.fast_walking", 9);
    }

    public static String getActivityName(Integer num) {
        String str;
        if (num != null && (str = activityNames.get(num)) != null) {
            return str;
        }
        return "";
    }

    public static Map<Integer, String> getActivityNames() {
        return activityNames;
    }

    public static Integer getActivityCode(String str) {
        Integer num;
        // Null, empty and unknown names all give INVALID_CODE (-1).
        return (str == null || "".equals(str) || (num = activityCodes.get(str)) == null) ? INVALID_CODE : num;
    }

    public static Map<String, Integer> getActivityCodes() {
        return activityCodes;
    }

    /**
     * getTransition(1) gives 2, while getTransition(2) gives -1 because 2 has no entry in
     * transitionMap.
     */
    public static Integer getTransition(Integer num) {
        Integer value;
        return (num == null || (value = transitionMap.get(num)) == null) ? INVALID_CODE : value;
    }

    public static Map<Integer, Integer> getTransitionMap() {
        return transitionMap;
    }

    public static Integer getReverseTransition(Integer num) {
        Integer value;
        return (num == null || (value = reverseTransitionMap.get(num)) == null) ? INVALID_CODE : value;
    }

    public static Map<Integer, Integer> getReverseTransitionMap() {
        return reverseTransitionMap;
    }

    /**
     * No setter exists for activityNames, so after this call getActivityCode reads the new map
     * while getActivityName still reads the original names.
     */
    public static void setActivityCodes(Map<String, Integer> map) {
        activityCodes = map;
    }

    public static void setReverseTransitionMap(Map<Integer, Integer> map) {
        reverseTransitionMap = map;
    }
}
