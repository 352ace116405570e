package n.a.a;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for the dialog layer library (stubs/), over android.app.Dialog, under the minified
 * names the app calls.
 */
public class g_2 {
    public interface OnBind {
        void bind(g_2 layer);
    }

    public interface OnClick {
        void onClick(g_2 layer, View view);
    }

    private final Dialog dialog;
    private OnBind onBind;
    private final SparseArray<OnClick> clicks = new SparseArray<>();

    private g_2(Context context) {
        dialog = new Dialog(context);
    }

    /** create */
    public static g_2 v(Context context) {
        return new g_2(context);
    }

    /** content layout */
    public g_2 h(int layoutId) {
        dialog.setContentView(layoutId);
        return this;
    }

    /** cancelable by back */
    public g_2 f(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** cancelable by a touch outside */
    public g_2 e(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** bind, run when shown */
    public g_2 d(OnBind bind) {
        onBind = bind;
        return this;
    }

    /** view */
    public View k(int id) {
        return dialog.findViewById(id);
    }

    /** click */
    public g_2 n(int id, OnClick click) {
        clicks.put(id, click);
        return this;
    }

    /** show */
    public void u() {
        dialog.show();
        if (onBind != null) {
            onBind.bind(this);
        }
        for (int i = 0; i < clicks.size(); i++) {
            OnClick click = clicks.valueAt(i);
            k(clicks.keyAt(i)).setOnClickListener(view -> click.onClick(this, view));
        }
    }

    /** is showing */
    public boolean m() {
        return dialog.isShowing();
    }

    /** dismiss */
    public void j() {
        dialog.dismiss();
    }
}
