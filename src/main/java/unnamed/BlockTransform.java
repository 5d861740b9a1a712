package unnamed;

/**
 * One step of a block transform, implemented by the three bitsliced classes over their shared
 * zzby state.
 */
public interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}
