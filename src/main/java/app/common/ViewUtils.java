package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * Inflates ad layouts and marks their views with the click area each stands for, so a click can
 * be reported with its area.
 */
public final class ViewUtils {

    /** Inflates the layout into the parent (attached when there is one) and marks its root. */
    public static View inflateClickable(Context context, int layoutId, ViewGroup parent, ClickAreaType type) {
        // Inflating without attaching returns the child itself, with the parent's layout params,
        // so the child can be marked before it is added.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        setClickAreaType(view, type);
        return view;
    }

    public static View inflateLayout(ViewGroup parent, int layoutId, boolean attach) {
        // With attach true, this returns the parent, not the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /** Finds the view by id under root and marks it with the click area. */
    public static View findClickableViewIn(View root, int id, ClickAreaType type) {
        View view = root.findViewById(id);
        // An id that is not found gives null, which is returned unmarked.
        setClickAreaType(view, type);
        return view;
    }

    private static void setClickAreaType(View view, ClickAreaType type) {
        if (view != null && type != null) {
            view.setTag(R.id.mimo_click_area_type, type);
        }
    }

    /** The click area the view was marked with; an unmarked view counts as TYPE_OTHER. */
    public static ClickAreaType getClickAreaType(View view) {
        Object type = view == null ? null : view.getTag(R.id.mimo_click_area_type);
        return type instanceof ClickAreaType ? (ClickAreaType) type : ClickAreaType.TYPE_OTHER;
    }

    /** Once laid out, a label too long for one line ends in an ellipsis. */
    public static void ellipsizeWhenReady(final TextView textView) {
        if (textView == null) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the change is made only once the view is attached and queued for
                // layout.
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }
}
