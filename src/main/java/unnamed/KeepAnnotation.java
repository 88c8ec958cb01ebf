package unnamed;

/**
 * Marks a class to be kept as it is.
 */
public @interface KeepAnnotation {
}
