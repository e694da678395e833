/*
 * Pairs an integer status with a message; both are set in the constructor and read through
 * getters.
 */
package unnamed;

public class StatusMessage {

    public int status;
    public String message;

    public StatusMessage(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
