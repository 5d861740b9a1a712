package unnamed;

/**
 * Constructor tag of BitsliceProcessor; the argument is unused.
 */
public final class CipherParams {
}
