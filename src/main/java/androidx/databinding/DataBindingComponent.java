package androidx.databinding;

/**
 * The app's binding component, generated with the mapper: the app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
