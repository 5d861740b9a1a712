package unnamed;

/**
 * Constructor tag of BlockCipherWrapper; the argument is unused.
 */
public final class ConstructorTag {
}
