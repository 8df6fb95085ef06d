package androidx.databinding;

/**
 * The component the binding classes are handed when they are built. The app's binding adapters are
 * all static, so the component declares no getters.
 */
public interface DataBindingComponent {
}
