// Stands for AndroidX transition's view Property objects (translationAlpha, clipBounds).
package property;

public final class ViewProperty {
    public ViewProperty(Class type, String name, int kind) {
    }
}
