package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for the AnyLayer dialog layer library (stubs/), over android.app.Dialog: the library is
 * not on Maven Central.
 */
public class AnyLayer {
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }

    private final Dialog dialog;
    private IDataBinder dataBinder;
    private final SparseArray<OnLayerClickListener> clicks = new SparseArray<>();

    private AnyLayer(Context context) {
        dialog = new Dialog(context);
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        dialog.setContentView(layoutId);
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The binder runs when the layer is shown. */
    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) dialog.findViewById(id);
    }

    public AnyLayer onClick(int id, OnLayerClickListener listener) {
        clicks.put(id, listener);
        return this;
    }

    public void show() {
        // Shown as a separate dialog window; AnyLayer adds its layer to the activity's own view
        // tree.
        dialog.show();
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < clicks.size(); i++) {
            OnLayerClickListener listener = clicks.valueAt(i);
            getView(clicks.keyAt(i)).setOnClickListener(view -> listener.onClick(this, view));
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
