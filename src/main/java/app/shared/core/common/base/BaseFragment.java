/*
 * Base for fragments: onCreateView inflates the subclass's getLayoutId layout without attaching it
 * to the container, binds its views with ButterKnife, then calls initView. onDestroyView releases
 * those bindings, and trackEvent reports an event id through MobclickAgent using the attached
 * context.
 */
package app.shared.core.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bindings. initView runs after
        // this line, so bound fields are already set when it runs.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(requireContext(), eventId);
    }
}
