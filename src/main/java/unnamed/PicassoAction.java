/*
 * Base for an image-loading action: it holds the Picasso instance, request, cache and network
 * policies, error fallback, key and tag. The target is held weakly. Subclasses deliver results
 * through complete or error. A cancelled flag and a replay flag carry state between the action's
 * users.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.Priority;
import com.squareup.picasso.Request;

import java.lang.ref.WeakReference;

public abstract class PicassoAction<T> {
    /**
     * Set only by cancel and never cleared here; isCancelled reports it.
     */
    boolean cancelled;
    public final int memoryPolicy;
    final int networkPolicy;
    final boolean noFade;
    final int errorResId;
    final Picasso picasso;
    final String key;
    final Object tag;
    final WeakReference<T> target;
    public final Request request;
    final Drawable errorDrawable;
    /**
     * Read through isWillReplay but never assigned in this class, so it stays false unless package
     * code sets it.
     */
    boolean willReplay;

    /**
     * A null target gives a null reference field, so getTarget returns null from the start.
     */
    PicassoAction(final Picasso picasso, final T target, final Request data, final int memoryPolicy, final int networkPolicy, final int errorResId, final Drawable errorDrawable, final String key, final Object tag, final boolean noFade) {
        this.picasso = picasso;
        this.request = data;
        // The target is held weakly. Picasso keeps its referenceQueue package-private (and its
        // cleanup thread expects only its own references there), so no queue is registered.
        this.target = ((target == null) ? null : new ActionReference<T>(this, target, null));
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // the action itself serves as tag when none is given
        this.tag = ((tag == null) ? this : tag);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public abstract void complete(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from);

    public abstract void error();

    Request getRequest() {
        return this.request;
    }

    public T getTarget() {
        // Returns null both when no target was given and when the target has since been
        // garbage-collected.
        return (this.target == null) ? null : this.target.get();
    }

    public String getKey() {
        return this.key;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isWillReplay() {
        return this.willReplay;
    }

    int getMemoryPolicy() {
        return this.memoryPolicy;
    }

    int getNetworkPolicy() {
        return this.networkPolicy;
    }

    Picasso getPicasso() {
        return this.picasso;
    }

    Priority getPriority() {
        return this.request.priority;
    }

    public Object getTag() {
        return this.tag;
    }
}
