/*
 * Exposes one loaded ad to the app through the NativeAdData getters, and can also serve as a
 * growable list. The single data field holds either a BaseAdInfo, which the getters read, or an
 * ArrayList, which addItem, addElements, size and toArray use. Each method casts data to the type
 * it expects, so calling one mode's methods on the other mode's data throws ClassCastException.
 * The no-argument constructor leaves data null for the caller to fill in, as NativeAdLoadRunnable
 * does.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NativeAdInfoWrapper implements NativeAdData {
    /**
     * Either a BaseAdInfo or an ArrayList, depending on the constructor; it stays null after the
     * no-argument constructor until assigned.
     */
    public Object data;

    public NativeAdInfoWrapper() {
    }

    public NativeAdInfoWrapper(int capacity) {
        // List mode: capacity only sizes the initial backing storage, so size() still starts at 0.
        this.data = new ArrayList(capacity);
    }

    /**
     * Ad mode: the ad getters read the ad stored here.
     */
    public NativeAdInfoWrapper(BaseAdInfo adInfo) {
        this.data = adInfo;
    }
    //add Item
    public final void addItem(Object element) {
        ((ArrayList) data).add(element);
    }

    //add elements
    public final void addElements(Object any) {
        // A null argument adds nothing rather than failing.
        if (any == null) {
            return;
        }
        // Arrays of primitives such as int[] are not Object[], and they fail every branch below,
        // so they reach the exception.
        if (any instanceof Object[]) {
            Object[] elements = (Object[]) any;
            // An empty array adds nothing.
            if (elements.length > 0) {
                // Reserve room for all elements before adding them.
                ((ArrayList) data).ensureCapacity(((ArrayList) data).size()+elements.length);
                Collections.addAll(((ArrayList)data), elements);
            }
        }
        //any是集合
        else if (any instanceof Collection) {
            ((ArrayList) data).addAll((Collection<Object>) any);
        }
        //any是Iterable
        else if (any instanceof Iterable) {
            // Reached only for Iterables that are not Collections, so elements are copied one at a
            // time.
            Iterator iterator = ((Iterable) any).iterator();
            ArrayList list= (ArrayList) data;
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        //any是迭代器
        else if (any instanceof Iterator) {
            // The iterator is consumed, so it has no elements left after this call.
            Iterator iterator = (Iterator) any;
            ArrayList list= (ArrayList) data;
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        } else {
            // Any other type, for example a String or an int[], is rejected, and the message names
            // its class.
            throw new UnsupportedOperationException("Don\'t know how to spread " + any.getClass());
        }
    }

    /**
     * Valid only in list mode.
     */
    public final int size() {
        return ((ArrayList) data).size();
    }

    public final Object[] toArray(Object[] array) {
        // Follows ArrayList.toArray(T[]): if the array is large enough the elements are copied
        // into it, otherwise a new array of the same runtime type is returned.
        return ((ArrayList) data).toArray(array);
    }

    /**
     * The plain getters return null, or 0 for int values, when no ad is stored.
     */
    @Override
    public final String getAdMark() {
        return data != null ? ((BaseAdInfo) data).getAdMark() : null;
    }

    @Override
    public final int getAdStyle() {
        return data != null ? ((BaseAdInfo) data).getAdStyle() : 0;
    }

    @Override
    public final int getAdType() {
        // The ad type reported here is the ad's target type.
        return data != null ? ((BaseAdInfo) data).getTargetType() : 0;
    }

    @Override
    public final String getAppDeveloper() {
        // The app detail getters for developer, name, permission, privacy and version return null
        // unless the stored ad reports isUseAppElements as true.
        if (!((BaseAdInfo) data).isUseAppElements()) {
            return null;
        }
        return data != null ? ((BaseAdInfo) data).getAppDeveloper() : null;
    }

    @Override
    public final String getAppName() {
        if (!((BaseAdInfo) data).isUseAppElements()) {
            return null;
        }
        return  data != null ? ((BaseAdInfo) data).getAppName() : null;
    }

    @Override
    public final String getAppPermission() {
        if (!((BaseAdInfo) data).isUseAppElements()) {
            return null;
        }
        return data != null ? ((BaseAdInfo) data).getAppPermission() : null;
    }

    @Override
    public final String getAppPrivacy() {
        if (!((BaseAdInfo) data).isUseAppElements()) {
            return null;
        }
        return  data != null ? ((BaseAdInfo) data).getAppPrivacy() : null;
    }

    @Override
    public final String getAppVersion() {
        if (!((BaseAdInfo) data).isUseAppElements()) {
            return null;
        }
        return data != null ? ((BaseAdInfo) data).getAppVersion() : null;
    }

    @Override
    public final String getButtonText() {
        // The button text comes from the ad's button name, and the description below comes from
        // its summary.
        return data != null ? ((BaseAdInfo) data).getButtonName() : null;
    }

    @Override
    public final String getDesc() {
        return data != null ? ((BaseAdInfo) data).getSummary() : null;
    }

    @Override
    public final String getIconUrl() {
        return data != null ? ((BaseAdInfo) data).getIconUrl() : null;
    }

    @Override
    public final List getImageList() {
        return data != null ? ((BaseAdInfo) data).getImageList() : null;
    }

    @Override
    public final String getTitle() {
        return data != null ? ((BaseAdInfo) data).getTitle() : null;
    }

    @Override
    public final String getVideoUrl() {
        return data != null ? ((BaseAdInfo) data).getVideoUrl() : null;
    }
}
