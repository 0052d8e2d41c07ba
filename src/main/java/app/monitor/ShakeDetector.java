/*
 * Detects shakes from accelerometer events: samples are thinned to at most one per 100 ms, the
 * size of the change from the last kept sample is scaled by the time between them, and a fast
 * enough change schedules a message on a main-looper handler that calls the listener 300 ms later.
 */
package app.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 摇动检测器。
 */
public final class ShakeDetector implements SensorEventListener {

    /**
     * 摇动监听器。
     */
    public ShakeListener listener;

    /**
     * 传感器管理器。
     */
    public SensorManager sensorManager;

    /**
     * 传感器。
     */
    public Sensor sensor;

    /**
     * Handler 用于处理摇动事件。
     */
    public ShakeHandler handler = new ShakeHandler(this);

    /**
     * 上次处理传感器数据的时间。
     */
    public long lastTime;

    /**
     * 上次 X 轴加速度。
     */
    public float lastX;

    /**
     * 上次 Y 轴加速度。
     */
    public float lastY;

    /**
     * 上次 Z 轴加速度。
     */
    public float lastZ;

    /**
     * 摇动监听器接口。
     */
    public interface ShakeListener {
        /**
         * 触发摇动事件时的回调。
         */
        void onShake();
    }

    /**
     * 在主线程处理摇动事件的 Handler。
     */
    public static final class ShakeHandler extends Handler {
        /**
         * Handler 对应的 ShakeDetector 实例的弱引用。
         */
        public final WeakReference<ShakeDetector> detector;

        /**
         * ShakeHandler 的构造函数。
         *
         * @param shakeDetector ShakeDetector 实例。
         */
        public ShakeHandler(ShakeDetector shakeDetector) {
            // Bound to the main looper, so onShake runs on the main thread whatever thread
            // delivers the sensor events.
            super(Looper.getMainLooper());
            this.detector = new WeakReference<>(shakeDetector);
        }

        /**
         * 处理摇动事件的消息。
         *
         * @param msg 消息对象。
         */
        @Override
        public void handleMessage(Message msg) {
            if (detector == null) {
                return;
            }
            // The detector is held weakly so a pending message does not keep it alive; once it is
            // collected, messages are dropped.
            ShakeDetector shakeDetector = detector.get();
            if (shakeDetector == null) {
                return;
            }
            if (msg.what == 10011) {
                ShakeListener listener = shakeDetector.listener;
                if (listener != null) {
                    listener.onShake();
                }
            }
        }
    }

    /**
     * 传感器事件回调。
     *
     * @param event 传感器事件对象。
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        long curTime = System.currentTimeMillis();
        long diff = curTime - this.lastTime;
        // Samples within 100 ms of the last kept one are dropped without touching lastX, lastY or
        // lastZ, so the next delta is measured against the last kept sample.
        if (diff < 100L) {
            return;
        } else {
            this.lastTime = curTime;
        }

        float[] value = event.values;
        float x = value[0];
        float y = value[1];
        float z = value[2];

        float dx = x - this.lastX;
        float dy = y - this.lastY;
        float dz = z - this.lastZ;
        this.lastX = x;
        this.lastY = y;
        this.lastZ = z;

        double change = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // For example, a change vector of (30, 40, 0) gives change 50; over 150 ms that is 50 /
        // 150 * 10000, about 3333, which counts as a shake.
        double speed = change / diff * 10000.0;
        if (speed >= 3000.0) {
            // Removing the pending message first means a burst of strong samples fires the
            // listener once, 300 ms after the last of them.
            this.handler.removeMessages(10011);
            this.handler.sendEmptyMessageDelayed(10011, 300L);
        }
    }

    /**
     * 传感器精度变化回调。
     *
     * @param sensor 传感器对象。
     * @param accuracy 精度。
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
