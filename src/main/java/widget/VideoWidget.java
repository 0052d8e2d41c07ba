package widget;

import android.content.Context;
import android.widget.VideoView;

/**
 * The view of a template video component.
 */
public class VideoWidget extends VideoView {
    /**
     * Only the code constructor exists, so this view cannot be inflated from an XML layout.
     */
    public VideoWidget(Context context) {
        super(context);
    }
}
