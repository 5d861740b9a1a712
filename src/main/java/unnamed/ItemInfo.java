/*
 * Mutable record of one pager item: data, position, offset, width factor and scrolling flag.
 */
package unnamed;

public class ItemInfo {
    public Object data;
    public float offset;
    public int position;
    public boolean scrolling;
    public float widthFactor;
}
