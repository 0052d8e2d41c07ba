/*
 * Base for video components built on b_2 bound to VideoWidget. Its event handler passes every
 * event to the parent first; for the five playback names listed, it also calls the two-argument ud
 * with the same name and value, and any other name reaches only the parent.
 */
package video;

import android.content.Context;

import com.bytedance.adsdk.ugeno.ud.b_2;

import widget.VideoWidget;

/**
 * 视频播放相关事件抽象类
 */
public abstract class VideoEventComponent extends b_2<VideoWidget> {
    public VideoEventComponent(Context context) {
        super(context);
    }

    @Override
    public void ud() {
        super.ud();
    }

    @Override
    public void i(String eventName, String eventValue) {
        super.i(eventName, eventValue);
        
        switch (eventName) {
            case "onVideoProgress":
            case "onVideoFinish":
            case "onVideoPlay":
            case "onVideoResume":
            case "onVideoPause":
                ud(eventName, eventValue);
                break;
        }
    
    }
}
