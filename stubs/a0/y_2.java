// Stands for AndroidX savedstate's SavedStateRegistry.SavedStateProvider.
package a0;

public interface y_2 {
}
