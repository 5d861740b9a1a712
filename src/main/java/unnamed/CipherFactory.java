package unnamed;

/**
 * Constructor tag of BitslicedBlockCipher; the argument is unused.
 */
public final class CipherFactory {
}
