package app.pos.ui;

import androidx.fragment.app.Fragment;

/**
 * The password change screen; ResponseCallback closes its activity once the change succeeds.
 */
public class PasswordChangeFragment extends Fragment {
}
