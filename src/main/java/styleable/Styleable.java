/*
 * Exposes one shared static int array under the name attrs.
 */
package styleable;

public final class Styleable {
    public static final int[] attrs = {16842931, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189};
}
