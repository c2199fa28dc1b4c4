/*
 * Binds activity_login, a ConstraintLayout root with one FrameLayout found by the id
 * loginFragment. inflate takes only the inflater and forwards to inflateInto with no parent and no
 * attaching, so the root gets no parent layout params. bind throws a NullPointerException naming
 * loginFragment if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class LoginActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout loginFragment;

    private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout loginFragment) {
        this.rootView = rootView;
        this.loginFragment = loginFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes false, so the addView branch in inflateInto is skipped; the parent it would add
        // to is null here.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loginFragment;
            FrameLayout loginFragment = ViewBindings.findChildViewById(rootView, id);
            if (loginFragment == null) {
                break missingId;
            }

            // The root is cast, not searched, because the child lookup only covers views below it.
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LoginActivityBinding((ConstraintLayout) rootView, loginFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
