/*
 * Checks how VideoEventComponent sorts values passed through i. Names that are video events go to
 * eventListener as "name=value", and other names are kept in attributes. The component is created
 * as an empty anonymous subclass over the application context.
 */
package video;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoEventComponentTest {

    @Test
    public void videoEventsAreRaisedAndOthersOnlyKept() {
        VideoEventComponent component = new VideoEventComponent(RuntimeEnvironment.getApplication()) {
        };
        List<String> raised = new ArrayList<>();
        component.eventListener = (name, value) -> raised.add(name + "=" + value);

        component.i("onVideoPlay", "play");
        component.i("onClick", "open");
        component.i("onVideoProgress", "40");
        component.i("onVideoPause", "pause");

        // The three video events reach the listener in call order, and onClick is not among them.
        assertEquals(List.of("onVideoPlay=play", "onVideoProgress=40", "onVideoPause=pause"), raised);
        // The non-video onClick value is stored under its own name.
        assertEquals("open", component.attributes.get("onClick"));
    }
}
