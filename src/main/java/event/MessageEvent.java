package event;

/**
 * What the app posts on the EventBus: a code telling what happened and optional data.
 */
public class MessageEvent {
    public int code;
    public Object data;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
