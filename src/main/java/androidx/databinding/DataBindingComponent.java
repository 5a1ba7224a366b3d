package androidx.databinding;

/** What the data-binding compiler generates for the app: its binding adapters that need an instance (none). */
public interface DataBindingComponent {
}
