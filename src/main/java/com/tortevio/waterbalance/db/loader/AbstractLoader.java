/*
 * Caches the last delivered result and reloads when watched content changes. On start it registers
 * one observer for each URI given to the constructor, then either redelivers the cached result or
 * forces a load. The observer's onChange calls onContentChanged, which the loader framework turns
 * into a reload while started, or into a pending flag while stopped. Reset clears the cache and
 * unregisters the observer.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.loader.content.AsyncTaskLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base custom loader
 */
public abstract class AbstractLoader<T> extends AsyncTaskLoader<T> {

    private AtomicBoolean loading = new AtomicBoolean();
    protected T result;

    protected AbstractContentObserver<T> contentObserver;
    private final Uri[] contentUris;

    public AbstractLoader(final Context context, final Uri ... contentUris) {
        super(context);
        this.contentUris = contentUris;
    }

    @Override
    protected void onStartLoading() {
        // A non-null observer means registration is already done, so it happens once per
        // start-reset cycle.
        if (contentObserver == null) {
            contentObserver = getContentObserver();
            if (contentUris != null) {
                for (Uri uri : contentUris) {
                    getContext().getContentResolver().registerContentObserver(uri, true, contentObserver);
                }
            }
        }
        if (result != null && !takeContentChanged()) {
            // is there any result and we can return previous result ?
            deliverResult(result);
        } else {
            // takeContentChanged also clears the pending-change flag, so a change seen while
            // stopped causes one reload here.
            forceLoad();
        }
    }

    @Override
    protected T onLoadInBackground() {
        try {
            // The flag is true only while a load body runs; the finally resets it even if
            // loadInBackground throws.
            loading.set(true);
            return super.onLoadInBackground();
        } finally {
            loading.set(false);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void deliverResult(final T result) {
        // Caching here lets onStartLoading redeliver without a new query.
        this.result = result;
        super.deliverResult(result);
    }

    @Override
    protected void onReset() {
        super.onReset();

        result = null;

        stopLoading();
        if (contentObserver != null) {
            // Nulling the observer lets the next start register a fresh one.
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

    public boolean isLoading() {
        return loading.get();
    }

    protected AbstractContentObserver<T> getContentObserver() {
        return new AbstractContentObserver<T>(null);
    }

    protected class AbstractContentObserver<G> extends ContentObserver {

        public AbstractContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onContentChanged();
        }
    }

}
