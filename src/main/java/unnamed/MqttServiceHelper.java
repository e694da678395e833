/*
 * Lazily creates one shared helper that keeps the context it is first given. Each call is
 * forwarded to a static MQTTService operation and is passed the application context. The method
 * names map crosswise: start forwards to MQTTService.connect, and connect forwards to
 * MQTTService.start.
 */
package unnamed;

import android.content.Context;

import com.draririo.app.mqtt.MQTTService;

public class MqttServiceHelper {
    public static MqttServiceHelper instance;
    public final Context context;

    public MqttServiceHelper(Context context) {
        this.context = context;
    }

    // 获取单例实例
    public static MqttServiceHelper getInstance(Context ctx) {
        // Only the first caller's context is stored, and the contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new MqttServiceHelper(ctx);
        }
        return instance;
    }

    //启动mqtt服务
    public void start() {
        MQTTService.connect(context.getApplicationContext());
    }

    //启动mqtt服务
    public void connect() {
        MQTTService.start(context.getApplicationContext());
    }

    public void setKeepAlive(boolean keepAlive) {
        MQTTService.connectClient(context.getApplicationContext(), keepAlive);
    }

    //启动mqtt服务[Forced]
    public void setAutoConnect(boolean autoConnect) {
        MQTTService.startForceConnect(context.getApplicationContext(), autoConnect);
    }

    // 停止MQTT服务
    public void stop() {
        MQTTService.disconnectClient();
    }
}
