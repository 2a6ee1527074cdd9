/*
 * Checks under Robolectric how ViewDataBinding schedules rebinds. Several requests queue a single
 * pass on the main looper. With a lifecycle owner that has not started, LiveData changes and
 * rebind requests wait. TextBinding plays the generated class, keeping its own dirty flag and
 * counting executeBindings passes. idle drains the main looper so queued rebinds run at known
 * points.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {
    /** Binds a text view to a LiveData variable, as the generated bindings do, counting its passes. */
    static class TextBinding extends ViewDataBinding {
        final TextView text = (TextView) getRoot();
        MutableLiveData<String> value;
        boolean dirty;
        int passes;

        TextBinding() {
            // The 1 sizes the binding's local-field slots, so executeBindings can register its
            // LiveData only under id 0.
            super(null, new TextView(RuntimeEnvironment.getApplication()), 1);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            // executePendingBindings skips executeBindings while this is false, which the second
            // assertion of pendingBindingsRunOnce counts on.
            return dirty;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean setVariable(int variableId, Object variable) {
            value = (MutableLiveData<String>) variable;
            invalidateAll();
            return true;
        }

        @Override
        protected void executeBindings() {
            dirty = false;
            passes++;
            // Observing the LiveData here routes its changes to onFieldChange, whose true return
            // asks the base class for a rebind.
            updateLiveDataRegistration(0, value);
            text.setText(value == null ? null : value.getValue());
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            dirty = true;
            return true;
        }
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingBindingsRunOnce() {
        TextBinding binding = new TextBinding();
        binding.invalidateAll();
        binding.invalidateAll();
        idle();
        // The constructor's request and both invalidateAll calls ran as a single pass.
        assertEquals(1, binding.passes);

        binding.executePendingBindings();
        assertEquals(1, binding.passes);
    }

    @Test
    public void liveDataChangeRebindsWhileTheOwnerIsStarted() {
        Owner owner = new Owner();
        // Only CREATED, so the owner has not started when the binding is attached to it.
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        MutableLiveData<String> value = new MutableLiveData<>("a");
        TextBinding binding = new TextBinding();
        binding.setVariable(0, value);
        binding.setLifecycleOwner(owner);
        // Run directly rather than through the looper, so the text is "a" and passes is 1; the
        // idle that follows finds nothing dirty.
        binding.executePendingBindings();
        idle();
        assertEquals("a", binding.text.getText().toString());

        // Stopped: neither a change nor a rebind request runs the bindings.
        value.setValue("b");
        binding.invalidateAll();
        idle();
        assertEquals("a", binding.text.getText().toString());
        assertEquals(1, binding.passes);

        // Reaching STARTED lets the held work run, so the text catches up to "b" with no further
        // call.
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        idle();
        assertEquals("b", binding.text.getText().toString());
        value.setValue("c");
        idle();
        assertEquals("c", binding.text.getText().toString());
    }
}
