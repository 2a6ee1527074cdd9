/*
 * Inflates the dialog-with-title layout through DataBindingUtil into a ConstraintLayout. It checks
 * that the generated Impl class comes back, that the binding's fields are the views placed in the
 * parent, and that the first binding waits for the main looper.
 */
package com.evrovan.a.databinding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evrovan.a.databinding.layout.AppDialogWithTitleViewBinding;
import com.evrovan.a.databinding.layout.AppDialogWithTitleViewBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogBindingTest {
    @Test
    public void dialogLayoutBindsThroughTheMappers() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout dialog = new ConstraintLayout(context);

        AppDialogWithTitleViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.app_dialog_with_title_view, dialog, true);

        assertTrue(binding instanceof AppDialogWithTitleViewBindingImpl);
        View[] roots = new View[dialog.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = dialog.getChildAt(i);
        }
        // Equal arrays also need equal lengths, so the parent holds exactly these five views, in
        // this order.
        assertArrayEquals(roots, new View[]{binding.titleView, binding.messageView, binding.cancelView,
                binding.confirmView, binding.closeView});
        // Generated bindings clear the tags they mark views with once the views are mapped; a null
        // tag shows that step ran.
        assertNull(binding.confirmView.getTag());
        assertTrue(binding.hasPendingBindings());
        // Running the main looper executes the rebind queued at inflation.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
