// Stand-in for the data-binding compiler's generated DataBindingComponent (no Gradle plugin here): an empty interface.
package androidx.databinding;

public interface DataBindingComponent {
}
