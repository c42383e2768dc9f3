/*
 * Fixed-capacity stack of weak references: put pushes an object and get pops the most recent one,
 * so pooled objects can still be garbage collected while they wait.
 */
package love.wintrue.com.agr.utils;

import java.lang.ref.WeakReference;

@SuppressWarnings("unchecked")
public final class SimpleWeakObjectPool<T> {

    private WeakReference<T> objsPool[];

    /**
     * Index of the top occupied slot; -1 means the pool is empty.
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        this.objsPool = new WeakReference[size];
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer != -1 && curPointer <= objsPool.length) {
            // The referent may already have been collected, so get can return null even when the
            // pool was not empty.
            T obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        }else {
            return null;
        }
    }

    public synchronized boolean put(T obj) {
        // The pool is full once the top reaches the last slot; the object is then not pooled and
        // false is returned.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }else {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(obj);
            return true;
        }
    }

    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        // clean pointer
        curPointer = -1;
    }

    /**
     * Reports the capacity, not how many objects are currently held.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
