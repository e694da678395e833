package unnamed;

/**
 * 接口配置
 */
public class MqttConfig {

    public MqttConfig() {
    }

    /**
     * The broker the app connects to: a setting (system property mqtt.broker.url), on this
     * machine unless set. The development broker is plain tcp on port 30000.
     */
    public static String BROKER_URL = System.getProperty("mqtt.broker.url", "tcp://127.0.0.1:1883");
    public static final String BROKER_URL_DEV = "tcp://appdevmqtt.backend.example:30000";

    /**
     * 发送位置 topic
     */
    public static final String PUSH_POS_TOPIC_PREFIX = "/user/push_pos/";
    /**
     * Constants named PREFIX end in '/' and take a suffix to form a topic. The other paths are
     * complete topics. FRIEND_SEE_ME has no leading slash and is not a topic path.
     */
    public static final String EVENT_TOPIC_PREFIX = "/user/event/";
    public static final String BOARD_TOPIC_PREFIX = "/user/board/";
    public static final String BOARD_LBS_TOPIC = "/user/board/lbs";
    public static final String FRIEND_POI_TOPIC = "/user/friend/poi";
    public static final String WATCH_POS_TOPIC = "/user/pos/watch";
    public static final String PUSHKIT_LBS_TOPIC = "/user/pushkit/lbs";

    public static final String CHAT_FACE_TOPIC = "/user/chat/face";
    public static final String FAST_POS_TOPIC = "/user/pos/fast";

    public static final String FRIEND_SEE_ME = "friend_see_me";

}
