/*
 * Stand-in for the data binding runtime's DataBindingComponent (the runtime is not served in any
 * registry): the per-app holder of binding adapter instances. The app's bindings use static
 * adapters only, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
