package androidx.databinding;

/**
 * The app's binding component: empty, as no layout uses an instance binding adapter.
 */
public interface DataBindingComponent {
}
