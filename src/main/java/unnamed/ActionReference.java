/*
 * Weak reference to a target that also carries the PicassoAction it was created for, so whoever
 * reads it from a reference queue can get back to that action.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class ActionReference<M> extends WeakReference<M> {
    final PicassoAction action;

    public ActionReference(final PicassoAction action, final M referent, final ReferenceQueue<? super M> referenceQueue) {
        super(referent, referenceQueue);
        this.action = action;
    }
}
