package com.example.mylibrary.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.mylibrary.ViewInjectLayout;

/**
 * Base of the app's fragment pages. onCreateView inflates the layout named by
 * {@link ViewInjectLayout}, then runs initView (find the views), init (fill them) and initWidget
 * (attach listeners), in that order. A page that registers itself as a click listener gets the
 * clicks in widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    private View rootView;

    public abstract void widgetClick(View v);

    public abstract void initView();

    public abstract void init();

    public abstract void initWidget();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until the page is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewInjectLayout layout = getClass().getAnnotation(ViewInjectLayout.class);
        if (layout == null) {
            // Without the annotation the page has no view and the three init steps do not run.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Not attached here; the fragment manager adds the returned view to container.
        rootView = inflater.inflate(layout.value(), container, false);
        initView();
        init();
        initWidget();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Works from initView on; before onCreateView, rootView is null.
        return (T) rootView.findViewById(id);
    }
}
